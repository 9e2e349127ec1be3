/*
 * Shows a web page whose address comes from the "url" intent extra, with a progress dialog until a
 * load completes. It watches navigation for an address starting with the callback prefix, then
 * returns that address as the "uri" extra with RESULT_OK and finishes. The client shares the
 * loadingFinished and redirect flags, so a page that starts loading before the previous one
 * finishes does not close the dialog early.
 */
package com.calvimex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

public class TwitterWebView extends Activity{
	
	WebView webView;
	WebSettings webSettings;
	  Boolean viewurl = false;
	  private ProgressDialog dialog;
	  private String loadURL;
	  /**
	   * loadingFinished is cleared when a load starts and set again when a page finishes without
	   * an intervening redirect.
	   */
	  boolean loadingFinished = true;
	  boolean redirect = false;
	  private Intent intent;
	  RelativeLayout relativeLayout;
	  
	  
	  @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);  
		
		intent = getIntent(); 
		  // With no "url" extra, loadURL is null.
		  loadURL = intent.getStringExtra("url");
		  webView = (WebView) findViewById(R.id.twitterweb);
		  webSettings = webView.getSettings();
		  webSettings.setJavaScriptEnabled(true);
		  webSettings.setSupportZoom(true);
		  webSettings.setLoadWithOverviewMode(true);
		  webSettings.setUseWideViewPort(true);
	     // Without a custom client, links would leave this activity's WebView, and the callback
	     // address could not be intercepted.
	     webView.setWebViewClient(new TwitterWebViewClient());
	     dialog = new ProgressDialog(this);
	        dialog.setMessage(getResources().getString(R.string.loading_text));
	        dialog.setCanceledOnTouchOutside(false);
	        dialog.show();
	        
	        
	        try 
	        {
	        	webView.loadUrl(loadURL);
	        }
	        catch (Exception e) 
	        {
	        	e.printStackTrace();
	        }
	  }
	  
	  public void onBackPressed() {
		  super.onBackPressed();
	  }

	  @Override
	  protected void onDestroy() {
		  // The dialog belongs to this activity's window, so it is dismissed before destruction to
		  // avoid a leaked-window error.
		  if (dialog.isShowing()) {
			  dialog.dismiss();
		  }
		  super.onDestroy();
	  }
	  
	  public class TwitterWebViewClient extends WebViewClient {
		  @Override
		 public void onPageStarted(WebView view, String url, Bitmap favicon) {
			  Log.d("Twitter Web::::::", "::::URLLLL::::::::" + url); 
	         loadingFinished = false;
	    	 super.onPageStarted(view, url, favicon);
	     }
		  
		  

	        @Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {
	            // A new navigation while the previous page is still loading counts as a redirect,
	            // so the next onPageFinished keeps the dialog open.
	            if(!loadingFinished){
	                redirect = true;
	            }

	            loadingFinished = false;
	            
	         Log.d("Twitter Web::::::", "::::URLLLL:::Overloading:::::" + url);
	                // The callback address is never loaded; it is handed back to the caller
	                // instead.
	                if (url.startsWith("oauth://callback.example")) {
	                             if (dialog.isShowing()) {
	                                  dialog.dismiss();
	                                  viewurl = true;
	                             }

	                       Intent miResponse = new Intent();
	                             miResponse.putExtra("uri", url);
	                             TwitterWebView.this.setResult(Activity.RESULT_OK, miResponse);
	                             finish();

	                      } else {
	                            view.loadUrl(url);
	                	
	                }
	                
	            // Returning true means the WebView does not navigate by itself, which is why other
	            // addresses are loaded explicitly above.
	            return true;
	        }
	        
	        @Override

	        public void onPageFinished(WebView view, String url) {
	        	 // A finish that follows a redirect only clears the redirect flag, and the dialog
	        	 // stays until the final page finishes.
	        	 if(!redirect){
		                loadingFinished = true;
	        	 }

             if(loadingFinished && !redirect){
                 //HIDE LOADING IT HAS FINISHED
            	 if (dialog.isShowing()) {
	                                  dialog.dismiss();
	                                  
	                       }
            	 Log.d("Twitter Tab View :::::","::IF :URL::::" + url);
             } else{
                 redirect = false;
             }
             Log.d("Twitter Tab View :::::",":::URL::::" + url);
		                // The callback prefix is checked again here because loads started by
		                // loadUrl, including the first one, do not pass through
		                // shouldOverrideUrlLoading.
		                if (url.startsWith("oauth://callback.example")) {
		                         if (dialog.isShowing()) {
		                                  dialog.dismiss();
		                                  viewurl = true;
		                             }

		                    Intent miResponse = new Intent();
		                             miResponse.putExtra("uri", url);
		                             TwitterWebView.this.setResult(Activity.RESULT_OK, miResponse);
		                             finish();
		                	
		                }
		   	
		     super.onPageFinished(view, url);
	        }

	  }

}
