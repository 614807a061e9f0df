/*
 * Clicks list rows in SettingActivity, AboutActivity and MessageActivity and checks which activity
 * each row starts. click captures the Intent a row starts. assertPage then launches WebActivity
 * from that Intent and checks its heading and the address its WebView loaded. MessageActivity is
 * built from the Intent the settings list starts, so it opens exactly as it does from that row.
 */
package com.eldatro.youzicarhelper.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldatro.youzicarhelper.R;
import com.eldatro.youzicarhelper.constant.ConstantData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings menu, About, the instructions and the web pages they open. */
@RunWith(RobolectricTestRunner.class)
public class SettingMenuTest {

	@Test
	public void eachSettingsRowOpensItsScreen() {
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// In list order: screens[i] is what row i starts while no device is bound.
		Class<?>[] screens = { BondBTActivity.class, MyDeviceActivity.class, MessageActivity.class,
				DeviceSetActivity.class, AboutActivity.class };
		for (int i = 0; i < screens.length; i++) {
			assertEquals(screens[i].getName(), click(setting, R.id.list_setting, i).getComponent().getClassName());
		}
		// Once bonded, the first row starts ConnectActivity instead of the binding screen.
		setting.getSharedPreferences("eldatro", 0).edit().putBoolean("bondSuccess", true).commit();
		assertEquals(ConnectActivity.class.getName(), click(setting, R.id.list_setting, 0).getComponent().getClassName());
	}

	@Test
	public void aboutShowsTheVersionAndOpensEachPage() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("车载助手 1.0", text(about, R.id.txt_versionCode));
		String[][] pages = { { "服务条款", "http://articles.example/service-terms" },
				{ "常见问题", "http://articles.example/faq" }, { "关于我们", "http://articles.example/about-us" } };
		for (int i = 0; i < pages.length; i++) {
			assertPage(click(about, R.id.list_about, i), pages[i][0], pages[i][1]);
		}
	}

	@Test
	public void instructionsOpenEachArticle() {
		// Row 2 starts MessageActivity; its Intent is reused so the activity is built as that row
		// builds it.
		Intent intent = click(Robolectric.buildActivity(SettingActivity.class).setup().get(), R.id.list_setting, 2);
		MessageActivity message = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
		assertEquals("使用说明", text(message, R.id.title_head));
		for (int i = 0; i < ConstantData.MORETEXT.length; i++) {
			// MORETEXT and MORECONTENT are read in parallel: row i's heading and the address it
			// loads.
			assertPage(click(message, R.id.lv_news, i), ConstantData.MORETEXT[i], ConstantData.MORECONTENT[i]);
		}
	}

	/** Taps row i of the list and returns the Intent the screen started. */
	private static Intent click(Activity activity, int list, int i) {
		ListView view = (ListView) activity.findViewById(list);
		shadowOf(view).performItemClick(i);
		// getNextStartedActivity removes the Intent it returns, so each call sees only what this
		// tap started.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Opens the page as WebActivity and checks its heading and the address it loads. */
	private static void assertPage(Intent intent, String title, String url) {
		assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
		WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		assertEquals(title, text(web, R.id.title_head));
		// getLastLoadedUrl is the address handed to loadUrl, so the check needs no network.
		assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_viss)).getLastLoadedUrl());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
