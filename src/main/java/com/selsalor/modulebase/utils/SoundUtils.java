/*
 * Plays a short raw sound resource in one of two ways. playSoundByMedia builds a fresh MediaPlayer
 * at half volume on each call and lets a shared completion listener release it. playSound builds a
 * one-stream SoundPool and starts playback once the asynchronous load finishes. It then releases
 * the pool from a background thread two seconds later.
 */
package com.selsalor.modulebase.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;

import java.io.IOException;

public class SoundUtils {
    /**
     * Shared by every player created below. Releasing in onCompletion frees each player once it
     * finishes, so callers need not keep a reference.
     */
    private static final MediaPlayer.OnCompletionListener beepListener =
            new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();
                }
            };

    /**
     * A new MediaPlayer is created on every call; the completion listener releases it once
     * playback ends.
     */
    public static void playSoundByMedia(Context context, int resId) {
        try {
            MediaPlayer mediaPlayer = new MediaPlayer();
            // 设置音频流类型
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
            AssetFileDescriptor file = null;
            try {
                file = context.getResources().openRawResourceFd(resId);
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                // The descriptor can be closed here because setDataSource has already been given
                // its file descriptor, offset and length.
                file.close();
                final float volume = 0.5f;
                mediaPlayer.setVolume(volume, volume);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException ioe) {
                // A failed open, set or prepare releases the player here, since the completion
                // listener would never fire for it.
                mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void playSound(Context context, int resId) {
        SoundPool soundPool;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//如果大于5.0的版本
            SoundPool.Builder builder = new SoundPool.Builder();
/*"         *传入音频的数量*/
            builder.setMaxStreams(1);
/*"         *AudioAttributes是一个封装音频各种属性的方法*/
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
/*"         *设置音频流的合适属性*/
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
/*"         *加载一个AudioAttributes*/
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {
/*"         *第一个参数是可以支持的声音数量，第二个是声音类型，第三个是声音品质*/
            soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        }
/*"         *异步需要等待加载完成，音频才能播放成功*/
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(final SoundPool soundPool, int sampleId, int status) {
                //第一个参数soundID
                soundPool.play(1, 1, 1, 0, 0, 1);
                new Thread((new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The pool is released two seconds after play starts, so a sound
                            // longer than that is cut off.
                            Thread.sleep(1000 * 2);
                            soundPool.release();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                })).start();
            }
        });
        // Loading is asynchronous, so playback happens only in the load-complete callback above.
        soundPool.load(context, resId, 1); //声音文件
    }

}
