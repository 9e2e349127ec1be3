package com.calvimex;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DealerServerTest {
	@Rule
	public ServerRule server = new ServerRule();

	@Test
	public void aScreensRequestReachesTheServerAndItsReplyComesBackToTheScreensReceiver() throws Exception {
		final NewsFeed feed = Robolectric.buildActivity(NewsFeed.class).setup().get();
		final ListView list = (ListView) feed.findViewById(R.id.newsFeedList);
		ServerRule.waitFor(() -> list.getAdapter().getCount() == 3);
		TextView firstTitle = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.title);
		assertEquals("Winter service special", firstTitle.getText().toString());
	}
}
