package com.obnevia;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

/*-----------------------------------------------------------------------------------
	Reg_IntentService 클래스 : IntentService 클래스의 서브클래스
		- 유저단말에 유니크 토큰을 할당한다.
		- 해당 토큰으로 글로벌 공지사항 토픽을 구독한다.

	InstanceIDListenerService와 Reg_IntentService의 차이는 다음과 같다
		- InstanceIDListenerService : 접속 인스턴스 식별자를 할당,관리하는 서비스
									TokenRefresh 핸들링.
									Service 클래스를 상속받아 만들어진 서비스 클래스
		- Reg_IntentService : 접속 단말의 인스턴스 GCM토큰을 생성한다.
									IntentService 클래스를 상속받아 만들어진 서비스 클래스

------------------------------------------------------------------------------------*/
public class Reg_IntentService extends IntentService
{
	//GCM Sender ID
	private static final String GCM_DEFAULT_SENDER_ID = "YOUR_GCM_SENDER_ID";
	private static final String TAG = "Reg_IntentService";
	//글로벌 공지사항 ID
	private static final String GCM_TOPIC_FOR_NOTICE = "global";

	public Reg_IntentService()
    {
        // Name of the worker thread; intents are handled one at a time on it.
        super("Reg_IntentService");
    }


	/**
	 * Runs off the main thread, so blocking network calls are allowed here.
	 */
	@Override
	protected void onHandleIntent(Intent intent)
	{
		Log.d("Unity", "Reg_IntentService OnHandleIntent Start");

        //인스턴스 아이디 생성
		InstanceID iID = InstanceID.getInstance(this);
		
		// TAG is an interned string constant, so the lock is shared by every caller in the
		// process.
		try 
		{
            //중복토큰생성 방지
            synchronized (TAG)
            {
                //인스턴스 토큰을 구한다
                String token = iID.getToken(GCM_DEFAULT_SENDER_ID, GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
    			Log.d("Unity", "InstanceID.GetToken:" + token);

                //GCM 글로벌 공지사항 토픽 구독
                GcmPubSub pubSub = GcmPubSub.getInstance(this);
                // Topic path is "/topics/" plus the topic ID, e.g. "/topics/global".
                pubSub.subscribe(token, "/topics/" + GCM_TOPIC_FOR_NOTICE, null);
    			Log.d("Unity", "GcmPubSub Add subscribe/topics/" + GCM_TOPIC_FOR_NOTICE);
            }
		}
		catch (IOException e)
		{
			// Only IOException is caught here, and no retry follows.
			Log.d("Unity", "InstanceID.getTokenError:" + e.getMessage());
		}
	}
}
