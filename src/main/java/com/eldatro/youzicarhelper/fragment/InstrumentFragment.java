/*
 * Draws a car dashboard from CarInfo snapshots: speed as up to three digit images, a gear
 * highlight, light and warning icons, and mileage text. Snapshots arrive from the ParseData
 * listener, from message 800 that BluetoothControl can post to mHandler, and from a disconnect
 * broadcast, and all of them pass through initCarInforData. Hazard and turn icons blink through
 * self-rescheduling handler messages 100, 200 and 300. The blink flags and the fuel counters are
 * fields that persist between updates, so each update builds on the state left by the previous
 * one.
 */
package com.eldatro.youzicarhelper.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldatro.youzicarhelper.R;
import com.eldatro.youzicarhelper.bt_util.BluetoothControl;
import com.eldatro.youzicarhelper.interfaceutil.CarInfoDataChengeListener;
import com.eldatro.youzicarhelper.parcelable.CarInfo;
import com.eldatro.youzicarhelper.parsedata.ParseData;

public class InstrumentFragment extends Fragment {
	/**
	 * Bound once in initView; the three speed images are the digit slots from left to right, and
	 * the unused ones are set to GONE.
	 */
	private ImageView img_icon_showWidth,img_icon_far,img_icon_double,img_icon_left,img_icon_right,img_icon_oil,img_speed_num1,img_speed_num2,img_speed_num3;
	private ImageView img_icon_coolWater,img_icon_safeBelt,img_icon_battery,img_icon_handBrake,img_icon_tpms;
	private TextView text_oneMileage,text_totalMileage;
	private LinearLayout layout_oneMileage,layout_totalMileage;
	private ImageView img_gear_focus;
	boolean isFirstStart=true;
	/**
	 * Indexes are P, N, D, R, S, but the gear switch maps code 3 to index 3 and code 4 to index 2,
	 * so the gear codes do not follow the array order.
	 */
	private int[] gearId = new int[] { R.drawable.focus_p, R.drawable.focus_n,
			R.drawable.focus_d, R.drawable.focus_r, R.drawable.focus_s };
	/**
	 * lowOilFlag counts up to 10 low fuel samples summed in oilWarn; highOilFlag counts up to 3
	 * high samples summed in highWarn.
	 */
	private int lowOilFlag=0;
	private int highOilFlag=0;
	private int oilWarn;
	private int highWarn;
	/**
	 * Each counter's parity picks the blink phase, and the matching boolean records that a blink
	 * loop is already queued.
	 */
	private int doubleFlag;
	private boolean doubleFlash;
	private int leftFlag;
	private boolean leftFlash;
	private int rightFlag;
	private boolean rightFlash;
	private SharedPreferences preferences;
	
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				// The counter starts at 0, so the first tick hides the icon and the next one shows
				// it, which gives an 800 ms on-off period. The counter is never reset, so a
				// restarted loop continues from whatever parity it last had.
				if(doubleFlag%2==0){
					img_icon_double.setVisibility(View.INVISIBLE);
				}else{
					img_icon_double.setVisibility(View.VISIBLE);
				}
				doubleFlag++;
				// Reposting itself keeps the loop running until removeMessages(100) drops the
				// pending copy.
				mHandler.sendEmptyMessageDelayed(100, 400);
				break;
				
			case 200:
				if(leftFlag%2==0){
					img_icon_left.setVisibility(View.INVISIBLE);
				}else{
					img_icon_left.setVisibility(View.VISIBLE);
				}
				leftFlag++;
				mHandler.sendEmptyMessageDelayed(200, 400);
				break;
				
			case 300:
				if(rightFlag%2==0){
					img_icon_right.setVisibility(View.INVISIBLE);
				}else{
					img_icon_right.setVisibility(View.VISIBLE);
				}
				rightFlag++;
				mHandler.sendEmptyMessageDelayed(300, 400);
				break;
	
				
			// Renders a freshly constructed CarInfo instead of the shared instance.
			case 800:
				CarInfo carInfo=new CarInfo();
				initCarInforData(carInfo);
				break;

			default:
				break;
			}
		}
		
	};
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_instrument, container,false);
		initView(view);
		// Must be set before the first initCarInforData call, because setSpeedImage reads the
		// speed limit from these preferences.
		preferences=getActivity().getSharedPreferences("eldatro", Context.MODE_PRIVATE);
		setCarInforDataChangedListener();
		// When not connected, the page shows a newly constructed CarInfo; otherwise it shows the
		// shared singleton's current values.
		if(!BluetoothControl.getInstance().getConnectedState()){
			CarInfo carInfo=new CarInfo();
			initCarInforData(carInfo);
		}else{
			initCarInforData(CarInfo.getInstance());
		}
		// Paired with the unregisterReceiver call in onDestroyView, so each created view registers
		// the receiver once.
		getActivity().registerReceiver(mReceiver, new IntentFilter("com.eldatro.disconnect"));
		return view;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		getActivity().unregisterReceiver(mReceiver);
		// The blink loops end with the view; clearing the flags lets a new view start them again.
		mHandler.removeMessages(100);
		mHandler.removeMessages(200);
		mHandler.removeMessages(300);
		leftFlash=false;
		rightFlash=false;
		doubleFlash=false;
	}
	private void initView(View view) {
		img_icon_showWidth=(ImageView) view.findViewById(R.id.light_width);
		img_icon_far=(ImageView) view.findViewById(R.id.light_far_port);
		img_icon_double=(ImageView) view.findViewById(R.id.light_double_port);
		img_icon_left=(ImageView) view.findViewById(R.id.light_left_port);
		img_icon_right=(ImageView) view.findViewById(R.id.light_right_port);
		
		img_icon_oil=(ImageView) view.findViewById(R.id.icon_oil_port);
		img_icon_coolWater=(ImageView) view.findViewById(R.id.icon_coolWater_port);
		img_icon_safeBelt=(ImageView) view.findViewById(R.id.icon_safeBelt_port);
		img_icon_battery=(ImageView) view.findViewById(R.id.icon_battery_port);
		img_icon_handBrake=(ImageView) view.findViewById(R.id.icon_handBrake_port);
		img_icon_tpms=(ImageView) view.findViewById(R.id.icon_tpms_port);
		
		img_speed_num1=(ImageView) view.findViewById(R.id.speed_num1_port);
		img_speed_num2=(ImageView) view.findViewById(R.id.speed_num2_port);
		img_speed_num3=(ImageView) view.findViewById(R.id.speed_num3_port);
		
		text_oneMileage=(TextView) view.findViewById(R.id.text_oneMileage_port);
		text_totalMileage=(TextView) view.findViewById(R.id.text_totalMileage_port);
		layout_oneMileage=(LinearLayout) view.findViewById(R.id.layout_oneMileage_port);
		layout_totalMileage=(LinearLayout) view.findViewById(R.id.layout_totalMileage_port);
		
		img_gear_focus=(ImageView) view.findViewById(R.id.img_gear_focus);
	}
	private void setCarInforDataChangedListener(){
		ParseData.getInstance().setInstrumentPortListener(new CarInfoDataChengeListener() {
			
			@Override
			public void onCarInfoDataChangedListener(CarInfo carInfo) {
				initCarInforData(carInfo);
			}
		});
		// Gives BluetoothControl this fragment's handler, which is how message 800 reaches case
		// 800 above.
		BluetoothControl.getInstance().setHudHandler(mHandler);
	}
	/**
	 * The listener can call this from outside the UI thread, so all view updates are posted
	 * through runOnUiThread. The listener and message 800 stay with the singletons after the page
	 * is detached; they are ignored then.
	 */
	private void initCarInforData(final CarInfo carInfo) {
		if(getActivity()==null){
			return;
		}
		getActivity().runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// Both the visibility and the text depend on the same availability flag, so hidden
				// rows also get "--".
				if(carInfo.getM_totalDistanceAble()==1){
					layout_oneMileage.setVisibility(View.VISIBLE);
					layout_totalMileage.setVisibility(View.VISIBLE);
				}else{
					layout_oneMileage.setVisibility(View.INVISIBLE);
					layout_totalMileage.setVisibility(View.INVISIBLE);
				}
				
				if(carInfo.getM_totalDistanceAble()==1){
					text_totalMileage.setText(carInfo.getM_totalMileage()+" Km");
					text_oneMileage.setText(carInfo.getM_mileageSinceStart()+" Km");
				}else{
					text_totalMileage.setText("--");
					text_oneMileage.setText("--");
				}
				
				// The cast drops any fraction, so 59.9 would show as 59.
				int speed=(int) carInfo.getM_instantSpeed();
				setSpeedImage(speed);
				if(carInfo.getM_gearsAble()==1){
					// Codes 1 to 5 select P, N, R, D and S in that order. Code 6 leaves the
					// previous image in place, and any other code shows the grey focus.
					switch (carInfo.getM_gear()) {
					case 1:
						img_gear_focus.setImageResource(gearId[0]);
						break;
					case 2:
						img_gear_focus.setImageResource(gearId[1]);
						break;
					case 3:
						img_gear_focus.setImageResource(gearId[3]);
						break;
					case 4:
						img_gear_focus.setImageResource(gearId[2]);
						break;
					case 5:
						img_gear_focus.setImageResource(gearId[4]);
						break;
					case 6:
						break;
					default:
						img_gear_focus.setImageResource(R.drawable.focus_grey);
						break;
					}
				}else{
					img_gear_focus.setImageResource(R.drawable.focus_grey);
				}
				if(carInfo.getM_outerLightStateAble()==1){
					// The width icon lights if either of these two flags is 1.
					if(carInfo.getM_showWidthLight()==1||carInfo.getM_ill()==1){
						img_icon_showWidth.setVisibility(View.VISIBLE);
					}else{
						img_icon_showWidth.setVisibility(View.INVISIBLE);
					}
					if(carInfo.getM_farLight()==1){
						img_icon_far.setVisibility(View.VISIBLE);
					}else{
						img_icon_far.setVisibility(View.INVISIBLE);
					}
					if(carInfo.getM_doubleLight()==1){
						// Repeated updates with the hazard light on would otherwise queue more
						// messages and speed up the blink.
						if(!doubleFlash){
							mHandler.sendEmptyMessage(100);
							doubleFlash=true;
						}
					}else{
						// Dropping the pending message ends the loop, and the icon is forced
						// hidden so it does not stay stuck in the visible phase.
						mHandler.removeMessages(100);
						img_icon_double.setVisibility(View.INVISIBLE);
						doubleFlash=false;
					}
					if(carInfo.getM_leftLight()==1){
						if(!leftFlash){
							mHandler.sendEmptyMessage(200);
							leftFlash=true;
						}
					}else{
						mHandler.removeMessages(200);
						img_icon_left.setVisibility(View.INVISIBLE);
						leftFlash=false;
					}
					if(carInfo.getM_rightLight()==1){
						if(!rightFlash){
							mHandler.sendEmptyMessage(300);
							rightFlash=true;
						}
					}else{
						mHandler.removeMessages(300);
						img_icon_right.setVisibility(View.INVISIBLE);
						rightFlash=false;
					}
				}else {
					// With no light-state data, every loop is stopped and every flag is cleared so
					// that later data can start the loops again.
					mHandler.removeMessages(100);
					mHandler.removeMessages(200);
					mHandler.removeMessages(300);
					leftFlash=false;
					rightFlash=false;
					doubleFlash=false;
					img_icon_showWidth.setVisibility(View.INVISIBLE);
					img_icon_far.setVisibility(View.INVISIBLE);
					img_icon_double.setVisibility(View.INVISIBLE);
					img_icon_left.setVisibility(View.INVISIBLE);
					img_icon_right.setVisibility(View.INVISIBLE);
				}
				// Fuel warning is averaged over 10 low samples to show, 3 high samples to hide
				if(carInfo.getM_residualOilAble()==1){
					// A reading of exactly 0 does not count as low and goes to the high branch.
					if(carInfo.getM_residualOil()<15&&carInfo.getM_residualOil()>0){
						if(lowOilFlag<10){
							oilWarn+=carInfo.getM_residualOil();
							lowOilFlag++;
						}
						// Example: ten readings of 12 sum to 120, and 120/10 = 12 < 15, so the
						// icon shows and the high counters restart. After ten samples oilWarn
						// stops growing, so this test keeps using the first ten readings.
						if(lowOilFlag==10&&oilWarn/10<15){
							highOilFlag=0;
							highWarn=0;
							img_icon_oil.setVisibility(View.VISIBLE);
						}
					}else{
						// A reading of 0 or of 15 and above counts as a high sample. Three samples
						// summing to 85 give 85/3 = 28, which is above 25, so the icon hides. A
						// mid-range average such as 20 leaves the icon as it was and starts a new
						// count of three.
						if(highOilFlag<3){
							highWarn+=carInfo.getM_residualOil();
							highOilFlag++;
						}
						// Integer division: 76/3 = 25, which is not above 25, so it takes the else
						// branch and restarts the count.
						if(highOilFlag==3&&highWarn/3>25){
							lowOilFlag=0;
							oilWarn=0;
							img_icon_oil.setVisibility(View.INVISIBLE);
						}else if(highOilFlag==3){
							highOilFlag=0;
							highWarn=0;
						}
					}
				}else{
					// The fuel counters are left untouched here, so averaging resumes where it
					// stopped once fuel data returns.
					img_icon_oil.setVisibility(View.INVISIBLE);
				}
				if(carInfo.getM_coolantTemperatureAble()==1){
					// Only temperatures strictly above 110 show the icon; 110 itself does not.
					if(carInfo.getM_coolantTemperature()>110){
						img_icon_coolWater.setVisibility(View.VISIBLE);
					}else{
						img_icon_coolWater.setVisibility(View.INVISIBLE);
					}
				}else{
					img_icon_coolWater.setVisibility(View.INVISIBLE);
				}
				if(carInfo.getM_leftFrontLifeBeltAble()==1){
					// A belt value of 0 shows the icon, and any other value hides it.
					if(carInfo.getM_leftFrontLifeBelt()==0){
						img_icon_safeBelt.setVisibility(View.VISIBLE);
					}else{
						img_icon_safeBelt.setVisibility(View.INVISIBLE);
					}
				}else{
					img_icon_safeBelt.setVisibility(View.INVISIBLE);
				}
				// Unlike the other icons, this one has no availability flag. It shows when the ACC
				// value is 1 and the engine speed is 0.
				if(carInfo.getM_acc()==1&&carInfo.getM_engineSpeed()==0){
					img_icon_battery.setVisibility(View.VISIBLE);
				}else{
					img_icon_battery.setVisibility(View.INVISIBLE);
				}
				if(carInfo.getM_handBrakeStateAble()==1){
					if(carInfo.getM_handBrakeHike()==1){
						img_icon_handBrake.setVisibility(View.VISIBLE);
					}else{
						img_icon_handBrake.setVisibility(View.INVISIBLE);
					}
				}else{
					img_icon_handBrake.setVisibility(View.INVISIBLE);
				}
				// Any one of the four tire flags set to 1 shows the single TPMS icon.
				if(carInfo.getM_leftFrontTP()==1||carInfo.getM_leftRearTP()==1||
						carInfo.getM_rightFrontTP()==1||carInfo.getM_rightRearTP()==1){
					img_icon_tpms.setVisibility(View.VISIBLE);
				}else{
					img_icon_tpms.setVisibility(View.INVISIBLE);
				}
			}
		});
	}
	
	private BroadcastReceiver mReceiver=new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// Besides blanking the display, the fuel counters are zeroed so that a later
			// connection starts its averaging from scratch. The counters are reset right away, but
			// the display update is posted to the UI thread.
			if ("com.eldatro.disconnect".equals(intent.getAction())) {
				CarInfo carInfo=new CarInfo();
				initCarInforData(carInfo);
				lowOilFlag=0;
				highOilFlag=0;
				oilWarn=0;
				highWarn=0;
			}
		}
	};
	private void setSpeedImage(int speed) {
		boolean bLimit=false;
		// The stored limit defaults to 120. A speed of 121 is over the limit and switches every
		// digit to its limit image, while 120 is not.
		if(speed>preferences.getInt("speedlimit", 120)){
			bLimit=true;
		}
		// Speeds below 0 or from 241 upward match no branch and leave the previous digits on
		// screen.
		if (speed < 10&&speed>=0) {
			img_speed_num1.setVisibility(View.VISIBLE);
			img_speed_num2.setVisibility(View.GONE);
			img_speed_num3.setVisibility(View.GONE);
			setSingleSpeedImage(img_speed_num1, speed,bLimit);
		} else if (speed < 100&&speed>=10) {
			img_speed_num1.setVisibility(View.VISIBLE);
			img_speed_num2.setVisibility(View.VISIBLE);
			img_speed_num3.setVisibility(View.GONE);
			setSingleSpeedImage(img_speed_num1, speed / 10,bLimit);
			setSingleSpeedImage(img_speed_num2, speed % 10,bLimit);
		} else if (speed >= 100&&speed<241) {
			img_speed_num1.setVisibility(View.VISIBLE);
			img_speed_num2.setVisibility(View.VISIBLE);
			img_speed_num3.setVisibility(View.VISIBLE);
			// Example: 135 gives 135/100 = 1, (35)/10 = 3 and 5.
			setSingleSpeedImage(img_speed_num1, speed / 100,bLimit);
			setSingleSpeedImage(img_speed_num2, (speed % 100) / 10,bLimit);
			setSingleSpeedImage(img_speed_num3, speed % 10,bLimit);
		}
	}

	private void setSingleSpeedImage(ImageView img, int num,boolean bLimit) {
		// A value outside 0 to 9 leaves the image unchanged; setSpeedImage only passes single
		// digits.
		switch (num) {
		case 0:
			if(bLimit){
				img.setImageResource(R.drawable.middle0_limit);
			}else{
				img.setImageResource(R.drawable.middle0);
			}
			break;

		case 1:
			if(bLimit){
				img.setImageResource(R.drawable.middle1_limit);
			}else{
				img.setImageResource(R.drawable.middle1);
			}
			break;

		case 2:
			if(bLimit){
				img.setImageResource(R.drawable.middle2_limit);
			}else{
				img.setImageResource(R.drawable.middle2);
			}
			break;

		case 3:
			if(bLimit){
				img.setImageResource(R.drawable.middle3_limit);
			}else{
				img.setImageResource(R.drawable.middle3);
			}
			break;

		case 4:
			if(bLimit){
				img.setImageResource(R.drawable.middle4_limit);
			}else{
				img.setImageResource(R.drawable.middle4);
			}
			break;

		case 5:
			if(bLimit){
				img.setImageResource(R.drawable.middle5_limit);
			}else{
				img.setImageResource(R.drawable.middle5);
			}
			break;

		case 6:
			if(bLimit){
				img.setImageResource(R.drawable.middle6_limit);
			}else{
				img.setImageResource(R.drawable.middle6);
			}
			break;

		case 7:
			if(bLimit){
				img.setImageResource(R.drawable.middle7_limit);
			}else{
				img.setImageResource(R.drawable.middle7);
			}
			break;

		case 8:
			if(bLimit){
				img.setImageResource(R.drawable.middle8_limit);
			}else{
				img.setImageResource(R.drawable.middle8);
			}
			break;

		case 9:
			if(bLimit){
				img.setImageResource(R.drawable.middle9_limit);
			}else{
				img.setImageResource(R.drawable.middle9);
			}
			break;

		default:
			break;
		}
	}
}
