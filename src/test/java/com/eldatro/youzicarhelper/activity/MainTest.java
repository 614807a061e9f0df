/*
 * Launches Main from the package's launch intent and walks its bottom bar. For each tab it checks
 * that the pager switches, that the page's view is present and that the index is saved in the
 * "eldatro" preferences. Resolving the launch intent first also proves that Main is the launcher
 * activity.
 */
package com.eldatro.youzicarhelper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.eldatro.youzicarhelper.AppStart;
import com.eldatro.youzicarhelper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void launcherStartsMainAndEachTabShowsItsPage() {
		AppStart.bindAppServices();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.eldatro.youzicarhelper");
		assertEquals(Main.class.getName(), launch.getComponent().getClassName());
		Main main = Robolectric.buildActivity(Main.class, launch).setup().get();

		RadioGroup bar = (RadioGroup) main.findViewById(R.id.bottomBar);
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpage_main);
		assertEquals(5, bar.getChildCount());
		int[] pageViews = { R.id.text_state, R.id.img_gear_focus, R.id.check_mirror_port, R.id.img_jiaoyan, R.id.btn_experience };
		// Tab 0 is pressed last, so it is clicked while another page is showing and each click
		// moves the pager.
		for (int i : new int[] { 1, 2, 3, 4, 0 }) {
			bar.getChildAt(i).performClick();
			// Runs the work the click posted, so the pager item and the saved preference are
			// settled before the asserts.
			ShadowLooper.idleMainLooper();
			assertEquals(i, pager.getCurrentItem());
			assertNotNull(pager.findViewById(pageViews[i]));
			// The -1 default tells a missing key apart from a saved index of 0.
			assertEquals(i, main.getSharedPreferences("eldatro", 0).getInt("currentItem", -1));
		}
	}
}
