package com.obnevia;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/*-----------------------------------------------------------------------------------
	ObneVia 클래스
		- 최초 GCM 서비스 등록
		- 등록완료 후 GCM Service 동작시작

	API
		Call : 생성된 Activity를 아규먼트로 받아 GCM 서비스를 등록,시작한다.
				서비스가 시작되면 Reg_IntentService 로직이 동작된다.

------------------------------------------------------------------------------------*/
public class ObneVia
{
    /**
     * Request code given to the Play services error dialog; any result of the resolution comes
     * back to the activity under this code.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	public static void call(Activity act)
	{		
		Log.d("Unity", "ObneVia -> Call() Start");

		// Failures are only logged, so the caller gets no signal that registration did not start.
		try
    	{
			//PlayService 이용가능한지 검사
			if (checkPlayServices(act))
			{
				//이용가능할 경우 등록 서비스 인텐트생성 및 서비스 동작시작
				Intent it = new Intent(act, Reg_IntentService.class);
				act.startService(it);

			}
    	}
    	catch (Exception e)
    	{
    		Log.d("Unity", "ObneVia -> Call() Exception:" + e.getMessage());
    	}		
	}

	private static boolean checkPlayServices(Activity act)
	{
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();

        int resultCode = apiAvailability.isGooglePlayServicesAvailable(act);
        if (resultCode != ConnectionResult.SUCCESS)
        {
            if (apiAvailability.isUserResolvableError(resultCode))
            {
                apiAvailability.getErrorDialog(act, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            }
            else
            {
                Log.i("Unity", "This device is not supported.");
                // A non-resolvable error closes the activity that was passed in.
                act.finish();
            }
            return false;
        }
        return true;
	}
}
