package com.calvimex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.widget.ExceptionHandler;

/**
 * Splash screen shown for about 2000 ms, after which Main opens and this activity finishes.
 */
public class Splash extends Activity
{
	protected boolean _active = true;
	protected int _splashTime = 2000; // time to display the splash screen in ms
	static String check;
	private ExceptionHandler miCrashHandler;
	SharedPreferences myPrefs;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // Create the CrashHandler - call it with the current context
        // Associate the handler with the current thread
        miCrashHandler = new ExceptionHandler(this);
        Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);
        myPrefs					= getSharedPreferences("com.calvimex", Context.MODE_PRIVATE);
        check					= myPrefs.getString("AccountInfo", null);
        // thread for displaying the SplashScreen
        Thread splashTread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    // The wait is split into 100 ms steps, so 2000 ms takes 20 iterations.
                    // Clearing _active ends the loop at the next check.
                    while(_active && (waited < _splashTime)) {
                        sleep(100);
                        if(_active) {
                            waited += 100;
                        }
                    }
                } catch(InterruptedException e) {
                    // do nothing
                } finally {
                	// start Main page after completion of splash screen
                	Message msg = new Message(); 
                	msg.what = 1;
                	splashHandler.sendMessage(msg);
                }
            }
        };
        splashTread.start();
    }
    
    // Message Handler after finsh the Splash screen
    final Handler splashHandler = new Handler() 
	{
		@Override
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			if(msg.what == 1)
			{
				startActivity(new Intent(getBaseContext(), Main.class));
			}
			// Runs for any message, so the splash is always removed from the back stack.
			finish();
		}
	};
	
}
