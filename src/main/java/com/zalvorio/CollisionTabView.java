package com.zalvorio;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import com.database.DatabaseHelper;
import com.calvimex.DealershipApplication;
import com.calvimex.R;
import com.widget.AsyncApi;
import com.widget.DoToast;
import com.widget.ExceptionHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * collision details 
 *
 */
public class CollisionTabView extends FragmentActivity implements View.OnClickListener, TabHost.OnTabChangeListener, AsyncApi.CallAPIFinishedListener,Other_Driver_Info.OtherDriverInfoData,Accident_info.AccidentInfoData,AdditionalInfo.AdditionalDataInfo,PoliceInfo.PoliceInfoData{

	private FragmentTabHost mTabHost;
	int previousId = 0;
	int previous = 0;
	String tTitle = null;
	boolean back = false;
	//collision id handed to the database helper
	static Bundle data;
	final AsyncApi.CallAPIFinishedListener callAPIFinishedListener=this;
	DealershipApplication application;
	Button collisionhome,collision_center;
	CollisionTabView mContext;
	//database instances
	SQLiteDatabase database;
	DatabaseHelper dataHelper;
	//title text reference
	TextView title;
	private ExceptionHandler miCrashHandler;
	@Override
	public void onStop() 
	{
		super.onStop();
	}
	
	/**
	 * on create event for tabs
	 */
	protected void onCreate( Bundle savedInstanceState ) 
	{
		super.onCreate(savedInstanceState);
		
		//refer layout file
		setContentView( R.layout.collision_tabview );
		//reference to create activity instance
		mContext=this;
		// Set up the default handler
		miCrashHandler = new ExceptionHandler(mContext);
		// Replaces the default handler for every thread of the process each time this activity is
		// created.
		Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);
		//initializing 2nd screen data objects
		new Accident_info(this, this);
		// Each page is handed this activity, which implements that page's data interface.
		new Other_Driver_Info(this, this);
		new AdditionalInfo(this, this);
		new PoliceInfo(this, this);
		application=(DealershipApplication)this.getApplicationContext();
		//finding reference to Tab view
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		//setup tabs
		mTabHost.setup(this,getSupportFragmentManager(), R.id.realtabcontent);
		title=(TextView) findViewById(R.id.collisiontitle);
		title.setText(getResources().getString(R.string.collisiontab));
		title.setTextColor(Color.WHITE);
		collisionhome=(Button)findViewById(R.id.collisionhome);
		collisionhome.setText("Back");
		collisionhome.setOnClickListener(this);
		application.changeTypeface(title,collisionhome);
		collisionhome.setVisibility(View.VISIBLE);
		collision_center=(Button)findViewById(R.id.collision_centerbutton);
		collision_center.setOnClickListener(this);
		//adding names to tabs
		mTabHost.addTab( mTabHost.newTabSpec("accident_info").setIndicator("Accident Info"), Accident_info.class, null );
		mTabHost.addTab( mTabHost.newTabSpec("other_driver").setIndicator("Other Driver's Info"), Other_Driver_Info.class, null );
		mTabHost.addTab( mTabHost.newTabSpec("police_info").setIndicator("Police Info"), PoliceInfo.class, null );
		mTabHost.addTab( mTabHost.newTabSpec("additional_nfo").setIndicator("Additional Info"), AdditionalInfo.class, null );
		
		//handling dynamic tabs
		mTabHost.setOnTabChangedListener( this );
		setTabsStyle();
		mTabHost.setCurrentTab(0);
		// Sets tab 0's background as active. setCurrentTab(0) above selects the tab already shown,
		// so it fires no tab change.
		setActive(0, R.drawable.tab_active,R.drawable.tab_inactive,R.drawable.tab_inactive,R.drawable.tab_inactive);
		// Cleared so a save never closes the screen unless the Back button started it.
		back=false;
		//open the db
		database=DealershipApplication.openDb(mContext);
		//getting data handler instance
		dataHelper=DealershipApplication.getDatabaseHelper(mContext);
	}
	
	@Override
	public void onBackPressed() {
		try {
			// The updated flags are static and outlive this activity. Clearing them makes the
			// system back button discard unsaved edits without a prompt, and keeps them from
			// prompting on the next visit.
			Accident_info.updated=false;
			Other_Driver_Info.updated=false;
			PoliceInfo.updated=false;
			AdditionalInfo.updated=false;
		} catch (Exception e) {
		}
		super.onBackPressed();
	}
	
	/**
	 * setting style for tabs
	 */
	private void setTabsStyle() {
	
        // Only children whose title view is a TextView are styled. Backgrounds are set for indices
        // 0-3 only, with tab 0 shown active.
        for( int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++ )
        {
            View tabView = mTabHost.getTabWidget().getChildTabViewAt(i);
            
            if( tabView != null )
            {
                View t = tabView.findViewById( android.R.id.title );

                if( t instanceof TextView )
                {
                    TextView txtTab = (TextView) t;

                    txtTab.setGravity( Gravity.CENTER );
                    txtTab.setSingleLine(false);
                    t.getLayoutParams().height = LayoutParams.MATCH_PARENT;
                    t.getLayoutParams().width = LayoutParams.WRAP_CONTENT;             
                    if( i == 0 )
                    {
                        txtTab.setGravity( Gravity.CENTER );
                        mTabHost.getTabWidget().getChildAt( 0 ).setBackgroundResource( R.drawable.tab_active );
                        txtTab.setTextColor(Color.WHITE);
                        txtTab.setTextAppearance(mContext, R.style.collisiontext);
                    }
                    else if(i==1)
                    {	
                        txtTab.setGravity( Gravity.CENTER );
                        txtTab.setTextColor(Color.WHITE);
                        txtTab.setTextAppearance(mContext, R.style.collisiontext);
                        mTabHost.getTabWidget().getChildAt( 1 ).setBackgroundResource( R.drawable.tab_inactive );
                    }
                    else if(i==2)
                    {                    	
                        txtTab.setGravity( Gravity.CENTER );
                        txtTab.setTextColor(Color.WHITE);
                        txtTab.setTextAppearance(mContext, R.style.collisiontext);
                        mTabHost.getTabWidget().getChildAt( 2 ).setBackgroundResource( R.drawable.tab_inactive );
                    }
                    else if(i==3)
                    {                       
                        txtTab.setGravity( Gravity.CENTER );
                        txtTab.setTextColor(Color.WHITE);
                        txtTab.setTextAppearance(mContext, R.style.collisiontext);
                        mTabHost.getTabWidget().getChildAt( 3 ).setBackgroundResource( R.drawable.tab_inactive );
                    }
                }
            }
        }      

    }
	
    /**
     *Its necessary to names of tabs as enum values
     *because without those names convertion string to enum fails
     */
    private enum Tabs{accident_info,other_driver,police_info,additional_nfo};  
    
    /**
     * action on home(collision) button click
     */
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.collisionhome:
			// Set before saving so that onTaskFinished closes the screen once the server confirms
			// the save.
			back=true;
			collisionhome();
			break;
        case R.id.collision_centerbutton:
        	collision_centerbutton();
        	break;
		default:
			break;
		}
	}
	
	/**
	 * going to home screen and saving data of current tab
	 */
	private void collisionhome()
	{	
		boolean check1=Accident_info.updated;
		boolean check2=Other_Driver_Info.updated;
		boolean check3=PoliceInfo.updated;
		boolean check4=AdditionalInfo.updated;

    	// Leaves at once when no page has unsaved changes. Otherwise only the current tab is
    	// offered for saving, with backpage true so that "No" also closes the screen.
    	if((check1||check2||check3||check4)==false)    		   	
    		finish();
		else 		
		{
			switch (mTabHost.getCurrentTab()) 
			{
			case 0:
				tTitle="Accident Info";
				break;
			case 1:
				tTitle="Other Driver's Info";
				break;
			case 2:
				tTitle="Police Info";
				break;
			case 3:
				tTitle="Additional Info";
				break;
			}
			setDialog(mTabHost.getCurrentTab(), tTitle, true);
		}    	
	}

	/**
	 *calling the collision center phone number
	 */
	private void collision_centerbutton() {
		
		try {
            
        	// ACTION_CALL places the call directly. Only a missing handler activity is caught
        	// here.
        	Intent callIntent = new Intent(Intent.ACTION_CALL);
        	callIntent.setData(Uri.parse("tel:"+getResources().getString(R.string.collision_center_phno)));
        	startActivity(callIntent);
        	
        } catch (ActivityNotFoundException activityException) {
             Log.e("Calling a Phone Number", "Call failed" + activityException);
        }	
    	
	}
	
    
    
    /**
     * @param pre - to identify which tab user want to go
     * @param clear - true or false for clear() call
     */
	private void setTab(int pre,boolean clear)
	    {
			this.callFunction(pre,clear);
	    }
	
	/**
	 * changing data based on current tab selection
	 */
	@Override
	public void onTabChanged( String tabId ) 
	{		
		
		boolean tab3=PoliceInfo.updated;
		boolean tab2=Other_Driver_Info.updated;
		boolean tab4=AdditionalInfo.updated;
		boolean tab1=Accident_info.updated;
		boolean vehicle=Accident_info.vehicleSelected;
		// No page may be left without a selected vehicle, so the user is sent back to tab 0. That
		// setCurrentTab(0) fires this listener once more for the accident tab, which only repeats
		// the toast, since selecting the tab already shown fires nothing.
		if(vehicle==false)//if vehicle is not selected then notify user with toast.
		{
			new DoToast(getBaseContext(), getResources().getString(R.string.select_vehicle_toast), 200);
			mTabHost.setCurrentTab(0);
			
		}
		else
		{
		Log.d("Collistion Tab View:::::::::", "Inside Else::::of Tab Changed::::");
		InputMethodManager inputManager=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(mTabHost.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		//java required string instead enum values
		Tabs tabs=Tabs.valueOf(tabId);
		Log.i("previous", previous+" previous");
		// previousId keeps the index of the tab being left, and previous the index of the tab now
		// shown.
		previousId=previous;
		//changing tabs background and showing dialog to save and clear data
		switch (tabs) 
		{
		case accident_info:
			previous=0;
			setActive(0, R.drawable.tab_active,R.drawable.tab_inactive,R.drawable.tab_inactive,R.drawable.tab_inactive);
			tTitle="Accident Info";
			break;
		case other_driver:
			Log.d("Collistion Tab View:::::::::", "Inside Other Driver infor::::");
			previous=1;
			tTitle="Other Driver's Info";
			setActive(1, R.drawable.tab_inactive, R.drawable.tab_active, R.drawable.tab_inactive, R.drawable.tab_inactive);	
			break;
		case police_info:
			previous=2;
			tTitle="Police Info";
			setActive(2,R.drawable.tab_inactive,R.drawable.tab_inactive,R.drawable.tab_active,R.drawable.tab_inactive);
			break; 
		case additional_nfo:
			previous=3;
			tTitle="Additional Info";
			setActive(3,R.drawable.tab_inactive,R.drawable.tab_inactive,R.drawable.tab_inactive,R.drawable.tab_active);
			break;
		}			
		
		
		// The four flags were read before the switch, so a prompt is shown for every page that was
		// marked updated when the change began, even after an earlier prompt's "No" clears the
		// flags. Several dialogs can be stacked.
		if(tab1==true )
		{
			setDialog(0, "Accident Info", false);
		}
		if(tab2==true)
		{
			Log.d("Collistion Tab View:::::::::", "Inside Tab2 View is not Saved:::::");

			setDialog(1, "Other Driver's Info", false);
		}
		if(tab3==true )
		{
			setDialog(2, "Police Info", false);
		}
		if(tab4==true)
		{
			setDialog(3, "Additional Info", false);
		}
    }
}
	
	/** 
	 * @param pre - to know current tab for saving or clearing
	 * @param clear - true or false for clear() call
	 */
	public void callFunction(int pre, boolean clear)
	{
		// pre is the tab index 0-3, and any other value does nothing. A new page instance does the
		// save or clear, not the fragment shown in the tab.
		switch(pre)
		{
		case 0:		
			{
				try {					
					Accident_info acciinfo= new Accident_info();					
					if (clear) {
						acciinfo.setClear();
					} 
					else {
							acciinfo.Insert(callAPIFinishedListener);						
						}					
					// The flag is reset only after setClear or Insert returns. If either throws,
					// the page stays marked updated and will prompt again.
					Accident_info.updated = false;
					}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			break;
		case 1:
			{
				try {
					Other_Driver_Info otherinfo = new Other_Driver_Info();
					if (clear) 
					{
						otherinfo.setClear();
					} 
					else {
						otherinfo.Insert(callAPIFinishedListener);															
					}					
					Other_Driver_Info.updated = false;
					}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			break;
		case 2:
			{
				try {
					
					PoliceInfo policeinfo = new PoliceInfo();
					if (clear) {
						PoliceInfo.setClear();
					} 
					else {
						policeinfo.Insert(callAPIFinishedListener);
						
					}
					PoliceInfo.updated = false;
				}catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			break;
		case 3:
			{
				try 
				{
					AdditionalInfo additionalinfo = new AdditionalInfo();
					
					if (clear) 
					{
						AdditionalInfo.setClear();
					} 
					else 
					{
						additionalinfo.Insert(callAPIFinishedListener);						
					}
					AdditionalInfo.updated=false;
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				
			}
			break;
		default:
			break;
		}
		
	}
	
	
	/**
	 * @param activeTab - index of the tab to make current
	 * @param t1 - background to be set to first tab
	 * @param t2 - background to be set to second tab
	 * @param t3 - background to be set to third tab
	 * @param t4 - background to be set to fourth tab
	 */
	private void setActive(int activeTab, int t1, int t2, int t3, int t4) {
		
		// Expects at least four tab children. When activeTab differs from the current tab this
		// fires onTabChanged. Called from onTabChanged, the tab is already current, so it does not
		// re-enter.
		mTabHost.setCurrentTab(activeTab);
	    mTabHost.getTabWidget().getChildAt(0).setBackgroundResource(t1);
	    mTabHost.getTabWidget().getChildAt(1).setBackgroundResource(t2);
	    mTabHost.getTabWidget().getChildAt(2).setBackgroundResource(t3);
	    mTabHost.getTabWidget().getChildAt(3).setBackgroundResource(t4);
	    
	}
	
	/**
	 * @param pre - current tab
	 * @param title - title of alert dialog
	 * @param backpage - whether to leave the screen after discarding data
	 */
	public void setDialog(final int pre,final String title, final boolean backpage)
	{
		
		//creating dynamic alert dialog for app 
		AlertDialog.Builder helpBuilder = new AlertDialog.Builder(this);

		// Set Dialog Title
		helpBuilder.setTitle(title);

		// Setting Dialog not Cancelable
		helpBuilder.setCancelable(false);
		
		// Setting Dialog Message
		helpBuilder.setMessage("Do you want to save data?");

		// Setting Positive "Yes" Button
		helpBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) {
				
					// Saving needs a selected vehicle. Without one nothing is saved and the page's
					// flag stays set.
					boolean vehicle=Accident_info.vehicleSelected;
					if(vehicle==false)//if vehicle is not selected then notify user
					{
						new DoToast(getBaseContext(), getResources().getString(R.string.select_vehicle_toast), 200);
						mTabHost.setCurrentTab(0);
						
					}
					else					
						setTab(pre,false); 
					dialog.cancel();
			}
		});

		// Setting Negative "NO " Button
		helpBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) {
				
				// Clears the flags of all four pages, not only the one this dialog asked about, so
				// no other page prompts until it is edited again.
				Accident_info.updated=false;
				Other_Driver_Info.updated=false;
				PoliceInfo.updated=false;
				AdditionalInfo.updated=false;
				dialog.cancel();
				setTab(pre, true);				
				// Records status true under the dialog title after the page's data was cleared.
				DealershipApplication.setSaveStatus(title, true);
				Log.d("Collision Tab View:::::::::::::", "Tab Name::::::::::::::"+pre);
				if(backpage)
				{
				InputMethodManager inputManager=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(mTabHost.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);				
				finish();
				}				
			}
		});

		// Showing Alert Message
		AlertDialog helpDialog = helpBuilder.create();
		helpDialog.show();
	}
	
	/**
	 * response from server
	 */
	@Override
	public void onTaskFinished(String result) 
	{
		int collisionId;
		SharedPreferences myPrefs;
		SharedPreferences.Editor prefsEditor;
		
		//saving to db if acc id saved, on error delete infor for that acc id from db
		Log.i("result", result+" resultresult");
		try
		{
			//for json data form
			JSONObject jb = new JSONObject(result);
			// Both values arrive as strings. Only JSONException is caught here, so a non-numeric
			// resultCode or CollisionID throws NumberFormatException out of this method.
			int responseCode=Integer.parseInt(jb.getString("resultCode"));
			collisionId=Integer.parseInt(jb.getString("CollisionID"));
			Log.i("collisionId", collisionId+" collisionIdcollisionId");
			// data is static and is replaced by a new Bundle on every server response.
			data=new Bundle();			
			switch (responseCode)
			{
			// resultCode 0 is success, and every other value takes the failure branch.
			case 0:
				//success case, updates data with collision id to db
				myPrefs = mContext.getSharedPreferences("com.calvimex", Context.MODE_PRIVATE);
		        prefsEditor = myPrefs.edit();
		        prefsEditor.putInt("collision_id", collisionId);
		        prefsEditor.commit();
		        // Reads back the value just committed. The default 0 is returned only if the key
		        // is absent.
		        collisionId=myPrefs.getInt("collision_id", 0);
		        Log.i("collisionId", collisionId+" collisionId");
		        data.putInt("Id",collisionId);
		        // Rows written before the server answered carry collision id -1 and get the
		        // server's id here. The user id is stored only when exactly one row was updated.
		        if(dataHelper.UpdateCollisionId(database,-1,data)==1)
		        {
		        	prefsEditor.putString("user_id", jb.getString("userId"));
		        	prefsEditor.commit();
		        	new DoToast(mContext, getResources().getString(R.string.saved_success), 200); //displaying success toast
		        }
		        else
		        {	        	
		        	prefsEditor.putString("user_id", null);
		        	prefsEditor.commit();
		        }
		        		        
		        //success case, now go to home screen if user click back tab.
		        if(back==true)
		        {
		        	finish();
		        }
				
				break;
			default:
				
				//failure case due to server error deleting data from db with id as -1
				//either new case or update case
				dataHelper.deleteCollisionIdById(database, -1);
				break;
			}
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void getOtherInfoResultData() {
		if(mTabHost!=null){
			// Each page's result callback moves on to the next tab: Accident Info to 1, Other
			// Driver's Info to 2, Police Info to 3, and Additional Info finishes the activity.
			// setCurrentTab also fires onTabChanged, which sets the backgrounds again.
			mTabHost.setCurrentTab( 2 );
	                    mTabHost.getTabWidget().getChildAt( 0 ).setBackgroundResource( R.drawable.tab_inactive );	                    
	                    mTabHost.getTabWidget().getChildAt( 1 ).setBackgroundResource( R.drawable.tab_inactive );
	                    mTabHost.getTabWidget().getChildAt( 2 ).setBackgroundResource( R.drawable.tab_active );
	                    mTabHost.getTabWidget().getChildAt( 3 ).setBackgroundResource( R.drawable.tab_inactive );
		}
	}

	@Override
	public void getAccidentInfoResultData() {
		mTabHost.setCurrentTab( 1 );
        mTabHost.getTabWidget().getChildAt( 0 ).setBackgroundResource( R.drawable.tab_inactive );
        mTabHost.getTabWidget().getChildAt( 1 ).setBackgroundResource( R.drawable.tab_active );
        mTabHost.getTabWidget().getChildAt( 2 ).setBackgroundResource( R.drawable.tab_inactive );
        mTabHost.getTabWidget().getChildAt( 3 ).setBackgroundResource( R.drawable.tab_inactive );
	}

	@Override
	public void getAdditionalInfoResultData() {
		finish();
	}

	@Override
	public void getPoliceInfoResultData() {
		mTabHost.setCurrentTab( 3 );
        mTabHost.getTabWidget().getChildAt( 0 ).setBackgroundResource( R.drawable.tab_inactive );
        mTabHost.getTabWidget().getChildAt( 1 ).setBackgroundResource( R.drawable.tab_inactive );
        mTabHost.getTabWidget().getChildAt( 2 ).setBackgroundResource( R.drawable.tab_inactive );
        mTabHost.getTabWidget().getChildAt( 3 ).setBackgroundResource( R.drawable.tab_active );
	}

}
