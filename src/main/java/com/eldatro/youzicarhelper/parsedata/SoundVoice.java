/*
 * Singleton that plays one short alert sound through a SoundPool on the music stream, at the
 * device's current music volume. initSound must run before playSound or colseVoice, because it
 * sets the context, the pool and the sound map.
 */
package com.eldatro.youzicarhelper.parsedata;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.eldatro.youzicarhelper.R;

import java.util.HashMap;

//播放声音
public class SoundVoice {
	
	private static SoundVoice INSTANCE = new SoundVoice();
	private SoundPool sp = null;
	private HashMap<Integer, Integer> hm;

	private Context context;

	/**
	 * 播放器是否装载完成
	 */
	private Boolean isFinishedLoad = false;

	/**
	 * 是否暂停播放
	 */
	private Boolean isPausePlay = false;

	/**
	 * 当前播放流ID
	 */
	private int currentStreamId;

	public static SoundVoice getInsatnce() {
		return INSTANCE;
	}

	public void initSound(Context context) {
		this.context = context;
		initSoundPool();
	}

	/**
	 * 初始化播放声音
	 */
	protected void initSoundPool() {
		System.out.println("+initSoundPool+");

		sp = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				// Set by the first load callback; until it is set, playSound plays nothing.
				isFinishedLoad = true;
				System.out.println("setOnLoadCompleteListener");
			}
		});

		// 加载限速提示音
		hm = new HashMap<Integer, Integer>();
		// Key 0 is the only entry, so 0 is the only sound value playSound can use.
		hm.put(0, sp.load(context, R.raw.limit_apeed, 0));// limit_apeed 是命名raw里面的文件名
		System.out.println("-initSoundPool-");
	}

	/**
	 * 
	 * @param sound
	 *            :声音在hm中的键
	 * @param loop
	 *            :loop表示loop1表示时播放两次。0表示时播放一次
	 */
	public void playSound(int sound, int loop) {
		if (isPausePlay == false) {
			/* 获得AudioManager 管理扬声器音量 */
			AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

			float streamVolumeCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);
			float streamVolumeMax = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Left and right volume are the current music volume over the maximum, so 6 of 15
			// gives 0.4.
			float volumnRatio = streamVolumeCurrent / streamVolumeMax;

			if (isFinishedLoad) {
				// loop 0 plays once and 1 plays twice; before loading finishes, currentStreamId
				// keeps its old value.
				currentStreamId = sp.play(hm.get(sound), volumnRatio, volumnRatio, 1, loop, 1f);
			}

			String log = "playSound currentStreamId:" + String.valueOf(currentStreamId);
			System.out.println(log);
		}

		else {
			// While paused, a call resumes the last stream instead of starting a new one.
			isPausePlay = false;
			sp.resume(currentStreamId);
		}
	}

	/**
	 * 回收资源
	 */
	public void colseVoice() {
		if (sp != null) {
			sp.unload(hm.get(0));
			sp.release();
		}
	}
}
