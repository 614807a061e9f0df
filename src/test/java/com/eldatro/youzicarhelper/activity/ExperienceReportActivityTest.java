/*
 * Checks that ExperienceReportActivity keeps its last report. Opened with coolList and engineList
 * extras, it stores them along with the check time, and opened with no extras it shows the stored
 * report again. A section that a newer check sends empty is dropped rather than kept from the
 * older check.
 */
package com.eldatro.youzicarhelper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.GridView;
import android.widget.TextView;

import com.eldatro.youzicarhelper.R;
import com.eldatro.youzicarhelper.parcelable.PIDInfor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ExperienceReportActivityTest {

	@Test
	public void theReportIsSavedAndShownAgainWhenOpenedWithoutData() {
		Context app = RuntimeEnvironment.getApplication();
		// The 1/7 line comes from these prefs, not from the lists.
		app.getSharedPreferences("eldatro", Context.MODE_PRIVATE).edit().putInt("problemCount", 1)
				.putInt("totalCount", 7).commit();
		PIDInfor coolant = new PIDInfor();
		coolant.setPidName("发动机冷却液温度");
		coolant.setValue("120");
		coolant.setPidUnit("°C");
		// The value is expected in red even though setIsNormal(true) is passed, and 120 lies above
		// this 80--110 range.
		coolant.setNormalRange("80--110");
		coolant.setIsNormal(true);
		ArrayList<PIDInfor> cool = new ArrayList<PIDInfor>();
		cool.add(coolant);
		Intent withData = new Intent(app, ExperienceReportActivity.class).putExtra("coolList", cool)
				.putExtra("engineList", new ArrayList<PIDInfor>());
		TextView firstTime = (TextView) Robolectric.buildActivity(ExperienceReportActivity.class, withData).setup()
				.get().findViewById(R.id.text_checkTime);
		assertTrue(firstTime.getText().toString().startsWith("检测时间："));

		ExperienceReportActivity again = Robolectric.buildActivity(ExperienceReportActivity.class).setup().get();
		GridView grid = (GridView) again.findViewById(R.id.gridView_coolSystem);
		// One PIDInfor fills eight cells, with the value in cell 5 and the unit in cell 6.
		assertEquals(8, grid.getCount());
		assertEquals(coolant.getValue(), ((PIDInfor) grid.getAdapter().getItem(5)).getValue());
		TextView value = (TextView) grid.getChildAt(5).findViewById(R.id.text_content);
		assertEquals("120", value.getText().toString());
		assertEquals(Color.parseColor("#FF0000"), value.getCurrentTextColor());
		assertEquals("°C", ((TextView) grid.getChildAt(6).findViewById(R.id.text_content)).getText().toString());
		// The empty engineList leaves that grid with no adapter at all, rather than an empty one.
		assertNull(((GridView) again.findViewById(R.id.gridView_engineSystem)).getAdapter());
		// The reopened page shows the stored check time, not a new one.
		assertEquals(firstTime.getText().toString(),
				((TextView) again.findViewById(R.id.text_checkTime)).getText().toString());
		assertEquals("有问题项/检测总项数:1/7",
				((TextView) again.findViewById(R.id.text_problemNum)).getText().toString());
	}

	@Test
	public void aSectionANewCheckLeavesEmptyIsNotShownFromAnOlderCheck() {
		Context app = RuntimeEnvironment.getApplication();
		ArrayList<PIDInfor> cool = new ArrayList<PIDInfor>();
		// Even a blank PIDInfor makes the first check's cool section non-empty.
		cool.add(new PIDInfor());
		Robolectric.buildActivity(ExperienceReportActivity.class,
				new Intent(app, ExperienceReportActivity.class).putExtra("coolList", cool)).setup();
		Robolectric.buildActivity(ExperienceReportActivity.class,
				new Intent(app, ExperienceReportActivity.class).putExtra("coolList", new ArrayList<PIDInfor>())).setup();

		ExperienceReportActivity again = Robolectric.buildActivity(ExperienceReportActivity.class).setup().get();
		// The second check's empty coolList replaced the first check's list, so the grid gets no
		// adapter.
		assertNull(((GridView) again.findViewById(R.id.gridView_coolSystem)).getAdapter());
	}
}
