package com.eldatro.youzicarhelper;

// Stand-in for the phone's geocoding service behind android.location.Geocoder (Robolectric's own
// answers nothing): a shadow, put in with @Config(shadows = GeocoderStandIn.class), that names the
// province and city of the nearest of a few known cities within about 50 km of a position.

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class GeocoderStandIn {

	/** Province, city, latitude, longitude of the city centre. */
	private static final Object[][] CITIES = {
			{ "北京市", "北京市", 39.904, 116.407 },
			{ "上海市", "上海市", 31.230, 121.474 },
			{ "广东省", "广州市", 23.129, 113.264 },
			{ "广东省", "深圳市", 22.543, 114.058 },
	};

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		List<Address> addresses = new ArrayList<Address>();
		Object[] nearest = null;
		double best = 0.5 * 0.5;
		for (Object[] city : CITIES) {
			double dLat = latitude - (Double) city[2];
			double dLon = longitude - (Double) city[3];
			if (dLat * dLat + dLon * dLon < best) {
				best = dLat * dLat + dLon * dLon;
				nearest = city;
			}
		}
		if (nearest != null && maxResults > 0) {
			Address address = new Address(Locale.CHINA);
			address.setCountryName("中国");
			address.setAdminArea((String) nearest[0]);
			address.setLocality((String) nearest[1]);
			address.setLatitude(latitude);
			address.setLongitude(longitude);
			addresses.add(address);
		}
		return addresses;
	}
}
