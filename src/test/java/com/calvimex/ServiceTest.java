/*
 * Exercises the service screens against the local dealer server. The checks cover the dashboard's
 * call and appointment-page buttons and its demand for a stored profile and vehicle before its two
 * forms. They also cover the appointment and feedback forms, whose sends are checked as JSON
 * requests the server received. form() stores a profile and a vehicle, opens one form, chooses the
 * vehicle and fills the service field, so both form tests start from the same filled-in state. The
 * screens' messages are read from their dialogs and toasts through Robolectric's shadows.
 */
package com.calvimex;

import static com.calvimex.Screens.addProfile;
import static com.calvimex.Screens.addVehicle;
import static com.calvimex.Screens.follow;
import static com.calvimex.Screens.home;
import static com.calvimex.Screens.started;
import static com.calvimex.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.Spinner;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
	@Rule
	public ServerRule server = new ServerRule();

	private static ServiceDashboard dashboard() {
		return tap(home(), R.id.mainservice, ServiceDashboard.class);
	}

	/**
	 * The message of the most recent alert dialog, whichever screen showed it.
	 */
	private static String lastDialog() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void dashboardCallsServiceAndOpensTheAppointmentPageOnlyOnline() {
		ServiceDashboard dashboard = dashboard();
		dashboard.findViewById(R.id.callServiceBTN).performClick();
		assertEquals("tel:7165550102", started(dashboard).getDataString());

		// While online, the appointment button opens the dealer's appointment page through a view
		// intent, whose full URL is compared as it stands.
		dashboard.findViewById(R.id.schedualAppointmentBTN).performClick();
		Intent page = started(dashboard);
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("https://www.calvimex.example/service/appointment?p=4P%2BQAFqOki059Q3pnaqmNKhrhu5X%2BXW5",
				page.getDataString());

		// Once the network is gone, the same button starts nothing and shows a no-connection
		// toast.
		shadowOf((ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		dashboard.findViewById(R.id.schedualAppointmentBTN).performClick();
		assertNull(started(dashboard));
		assertEquals("No internet connection. Please try again later.", Screens.toast());
	}

	@Test
	public void dashboardAsksForAProfileAndAVehicleBeforeItsForms() {
		ServiceDashboard dashboard = dashboard();
		// With no profile the dialog's positive button leads to the profile form.
		dashboard.findViewById(R.id.requestAppointmentBTN).performClick();
		assertEquals("Please create your user profile first.", lastDialog());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(UserProfile.class.getName(), started(dashboard).getComponent().getClassName());

		// With a profile but no vehicle, the feedback button asks for a vehicle and leads to the
		// vehicle form.
		addProfile("1001");
		dashboard.findViewById(R.id.feedbackBtn).performClick();
		assertEquals("Please add a vehicle to your profile first.", lastDialog());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(VehicleProfileForm.class.getName(), started(dashboard).getComponent().getClassName());

		// Only once both are stored do the two buttons open their forms directly.
		addVehicle("Ford", "Escape", "2019", "45000");
		dashboard.findViewById(R.id.requestAppointmentBTN).performClick();
		assertEquals(Service.class.getName(), started(dashboard).getComponent().getClassName());
		dashboard.findViewById(R.id.feedbackBtn).performClick();
		assertEquals(ServiceFeedback.class.getName(), started(dashboard).getComponent().getClassName());
	}

	private static <T extends Activity> T form(int button, Class<T> screen) throws Exception {
		addProfile("1001");
		addVehicle("Ford", "Escape", "2019", "45000");
		ServiceDashboard dashboard = dashboard();
		dashboard.findViewById(button).performClick();
		T form = follow(dashboard, screen);
		((Spinner) form.findViewById(R.id.vehicle)).setSelection(1);
		// An always-true condition still runs the looper for one 20 ms step, enough for the next
		// layout to deliver the selection to the spinner's listener.
		ServerRule.waitFor(() -> true);
		EditText service = (EditText) form.findViewById(R.id.service);
		service.requestFocus();
		// Robolectric's activity reports the focused view only when told of it.
		shadowOf(form).setCurrentFocus(service);
		// The text is set only after the field holds focus and the shadow knows of it, as typing
		// would do.
		service.setText("Oil change");
		return form;
	}

	@Test
	public void appointmentRequestSendsTheVehicleServiceAndShuttle() throws Exception {
		Service form = form(R.id.requestAppointmentBTN, Service.class);
		// Ticking the first checkbox asks for a shuttle, which makes the location required;
		// sending without one is refused with a toast.
		form.findViewById(R.id.service_checkBox1).performClick();
		form.findViewById(R.id.send).performClick();
		assertEquals("Please check Location", Screens.toast());

		((EditText) form.findViewById(R.id.location_Val)).setText("12 Oak Street");
		form.findViewById(R.id.send).performClick();
		// With the location filled, the send reaches the server once. The request carries the
		// service text, the stored vehicle's model and RequireShuttle 1.
		ServerRule.waitFor(() -> server.server.requests.size() == 1);
		JSONObject sent = server.server.requests.get(0);
		assertEquals("serviceRequest", sent.getString("webservice"));
		assertEquals("Oil change", sent.getString("AppointmentService"));
		assertEquals("Escape", sent.getString("AppointmentModel"));
		assertEquals(1, sent.getInt("RequireShuttle"));
		assertEquals("12 Oak Street", sent.getString("location"));
		// The confirmation dialog comes only after the server's reply, so the test waits for it
		// rather than reading it at once.
		ServerRule.waitFor(() -> "Your appointment request was sent. We will call you to confirm it.".equals(lastDialog()));
	}

	@Test
	public void feedbackSendsTheRatingsAndComments() throws Exception {
		ServiceFeedback form = form(R.id.feedbackBtn, ServiceFeedback.class);
		((Spinner) form.findViewById(R.id.vehicle)).setSelection(0);
		ServerRule.waitFor(() -> true);
		form.findViewById(R.id.send).performClick();
		assertEquals("Please select Vehicle", Screens.toast());

		((Spinner) form.findViewById(R.id.vehicle)).setSelection(1);
		form.findViewById(R.id.courtesyCheckBox2).performClick();
		form.findViewById(R.id.checkBox3).performClick();
		((EditText) form.findViewById(R.id.comment)).setText("Quick and friendly");
		form.findViewById(R.id.send).performClick();
		ServerRule.waitFor(() -> server.server.requests.size() == 1);
		JSONObject sent = server.server.requests.get(0);
		assertEquals("serviceFeedback", sent.getString("webservice"));
		assertEquals("Poor", sent.getString("courtesy"));
		assertEquals("Average", sent.getString("overall"));
		assertEquals("Excellent", sent.getString("quality"));
		assertEquals("Quick and friendly", sent.getString("comments"));
		// As with appointments, the thank-you dialog follows the server's reply.
		ServerRule.waitFor(() -> "Thank you for telling us about your visit.".equals(lastDialog()));
	}
}
