/*
 * Lists dealer staff as rows showing a photo, name and department, with mail and phone buttons.
 * onCreate loads six parallel string arrays from resources, where one index is one member across
 * all six arrays. onResume reads the "type" extra, filters those entries by department code into a
 * fresh list and binds it to the ListView through MemberArrayAdapter. Each row stores its member's
 * mail address and phone number as view tags, which the row's click listeners read to open a mail
 * chooser or place a call.
 */
package com.calvimex;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.widget.DoToast;
import com.widget.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

public class DealerTeamMembers extends Activity {
	public String names[] = null, mail[] = null, dept[] = null,
			images[] = null, phone[] = null, checkdept[] = null;
	int type;
	ArrayList<MemberItem> rowItems1, rowitems2, rowitems3, rowitems4;
	ListView members;
	Intent intent;
	MemberArrayAdapter memberList;
	DealershipApplication application;
	Context con;
	private ExceptionHandler miCrashHandler;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dealer_team_members);
		application = (DealershipApplication) getApplicationContext();
		con = this;
		miCrashHandler = new ExceptionHandler(this);
		// This replaces the default uncaught-exception handler for every thread in the process,
		// not just this screen.
		Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);
		members = (ListView) findViewById(R.id.memberList);
		// The arrays are read together by index in onResume, so each of the other five must have
		// at least as many entries as this one, or the loop throws ArrayIndexOutOfBoundsException.
		names = getResources().getStringArray(R.array.members);
		mail = getResources().getStringArray(R.array.mail);
		phone = getResources().getStringArray(R.array.members_phone);
		dept = getResources().getStringArray(R.array.dept);
		images = getResources().getStringArray(R.array.members_image);
		checkdept = getResources().getStringArray(R.array.dept_code);

	}

	@Override
	protected void onResume() {
		intent = getIntent();
		if (intent.hasExtra("type")) {
			// Without the extra, type keeps its previous value, which is 0 on a first launch.
			type = intent.getIntExtra("type", 0);

		}
		// The lists are rebuilt on every resume, so members are not added twice when the screen
		// comes back to the foreground.
		rowItems1 = new ArrayList<MemberItem>();
		rowitems2 = new ArrayList<MemberItem>();
		rowitems3 = new ArrayList<MemberItem>();
		rowitems4 = new ArrayList<MemberItem>();
		// Type 1 lists everyone; 2-4 filter by department code
		for (int i = 0; i < names.length; i++) {
			Log.i("Type in Members", type + "");
			MemberItem item = new MemberItem(images[i], names[i], dept[i],
					mail[i], phone[i], checkdept[i]);

			if (type == 1) {
				rowItems1.add(item);
				// The adapter is recreated on each pass of the loop; only the one built in the
				// last pass is bound below.
				memberList = new MemberArrayAdapter(this, rowItems1);
			}

			else if (type == 2) {
				// Department codes are matched exactly. With dept_code {"mgnt","sales","mgnt"},
				// type 2 keeps items 0 and 2, and type 3 keeps item 1.
				if (checkdept[i].equals("mgnt"))
					rowitems2.add(item);
				memberList = new MemberArrayAdapter(this, rowitems2);
			} else if (type == 3) {
				if (checkdept[i].equals("sales"))
					rowitems3.add(item);
				memberList = new MemberArrayAdapter(this, rowitems3);
			} else if (type == 4) {
				if (checkdept[i].equals("service"))
					rowitems4.add(item);
				memberList = new MemberArrayAdapter(this, rowitems4);
			}
		}

		members.setAdapter(memberList);
		memberList.notifyDataSetChanged();
		super.onResume();
	}

	public class MemberArrayAdapter extends ArrayAdapter<MemberItem> {
		private final Context context;
		/**
		 * Holds the item of the row built last. The click listeners read view tags instead,
		 * because this field changes on every getView call.
		 */
		MemberItem rowItem;
		public MemberArrayAdapter(Context context, List<MemberItem> rowItems) {
			super(context, R.layout.member_listitem, rowItems);
			this.context = context;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			rowItem = getItem(position);
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call, and convertView is not reused. Inflating
			// against parent with attachToRoot false keeps the row's layout params without adding
			// it to the list.
			View rowView = inflater.inflate(R.layout.member_listitem, parent,
					false);

			final TextView memberName = (TextView) rowView
					.findViewById(R.id.memberName);
			ImageView memberImage = (ImageView) rowView
					.findViewById(R.id.memberImage);
			TextView memberTeam = (TextView) rowView
					.findViewById(R.id.memberTeam);
			ImageView mailImage = (ImageView) rowView
					.findViewById(R.id.mailImage);
			ImageView phoneImage = (ImageView) rowView
					.findViewById(R.id.phoneImage);

			memberName.setText(rowItem.getName());
			memberTeam.setText(rowItem.getDept());
			mailImage.setTag(rowItem.getMail());
			phoneImage.setTag(rowItem.getPhoneno());
			Log.i("Row Id==>>", rowItem.getImageId() + "<<===Row Image Id");
			// The image id is a drawable resource name
			Resources res = getResources();
			String mDrawableName = rowItem.getImageId();
			// getIdentifier looks the name up among this package's drawables and returns 0 when
			// none matches.
			int resID = res.getIdentifier(mDrawableName, "drawable",
					getPackageName());
			memberImage.setImageResource(resID);
			mailImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Mail is offered only when isConnection reports a connection; otherwise a
					// toast shows the no-internet message.
					if (application.isConnection(con)) {
						Intent i = new Intent(Intent.ACTION_SEND);
						i.setType("plain/text");
						i.putExtra(Intent.EXTRA_EMAIL,
								new String[] { v.getTag().toString() });
						i.putExtra(Intent.EXTRA_SUBJECT, "");
						i.putExtra(Intent.EXTRA_TEXT, "");
						// This second setType replaces the first, so the intent goes out as
						// message/rfc822. The chooser below is shown with an empty title.
						i.setType("message/rfc822");
						startActivity(Intent.createChooser(i, ""));
					} else
						new DoToast(getBaseContext(), getResources()
								.getString((R.string.no_internet)), 3000);
				}
			});
			phoneImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						Intent callIntent = new Intent(Intent.ACTION_CALL);
						callIntent
								.setData(Uri.parse("tel:" + (v.getTag()).toString()));
						startActivity(callIntent);
					} catch (ActivityNotFoundException activityException) {
						Log.e("Calling a Phone Number",
								"Call failed" + activityException);
					}
				}
			});

			return rowView;
		}
	}

	/**
	 * Holds one member's display and contact fields; onResume builds one item per array index.
	 */
	public class MemberItem {
		private String imageId, dept, name, mail, phoneno, checkdept;

		public MemberItem(String imageId, String name, String dept,
				String mail, String phoneno, String checkdept) {
			this.imageId = imageId;
			this.name = name;
			this.dept = dept;
			this.mail = mail;
			this.phoneno = phoneno;
			this.checkdept = checkdept;

		}

		public String getImageId() {
			return imageId;
		}

		public void setImageId(String imageId) {
			this.imageId = imageId;
		}

		public String getDept() {
			return dept;
		}

		public void setDept(String dept) {
			this.dept = dept;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getMail() {
			return mail;
		}

		public void setMail(String mail) {
			this.mail = mail;
		}

		public String getPhoneno() {
			return phoneno;
		}

		public void setPhoneno(String phoneno) {
			this.phoneno = phoneno;
		}

	}

}
