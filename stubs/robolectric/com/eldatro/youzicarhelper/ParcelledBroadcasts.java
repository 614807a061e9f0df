package com.eldatro.youzicarhelper;

// Stand-in for Android's broadcast delivery: Android writes a broadcast Intent into a Parcel
// when it is sent, so a receiver gets copies of its extras, while Robolectric hands the receiver
// the sender's own objects. With this shadow (@Config(shadows = ParcelledBroadcasts.class)) the
// receivers get a parcelled copy, as on a phone.

import android.content.Intent;
import android.os.Parcel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ParcelledBroadcasts extends ShadowContextImpl {

	@Override
	@Implementation
	protected void sendBroadcast(Intent intent) {
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		super.sendBroadcast(copy);
	}
}
