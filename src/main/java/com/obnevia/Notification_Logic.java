package com.obnevia;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

/*-----------------------------------------------------------------------------------
	Notification_Logic 클래스 : InstanceIDListenerService 클래스의 서브클래스
		- 인스턴스 토큰의 업데이트가 필요할때 토큰생성을 담당

	OnTokenRefresh :
		Reg_IntentService를 시작하여 토큰을 다시 발급받는다.
	
------------------------------------------------------------------------------------*/
public class Notification_Logic extends InstanceIDListenerService
{
    /**
     * Called when the token may have changed; rerunning the full registration fetches a new token
     * and repeats the topic subscription.
     */
    @Override
    public void onTokenRefresh()
	{
        Intent intent = new Intent(this, Reg_IntentService.class);
        startService(intent);
    }
}
