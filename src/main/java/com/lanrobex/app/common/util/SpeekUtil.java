/*
 * Turns a text message into speech and plays it. playConsumeVoice cleans the text, and
 * playServicAudioFile asks an online text-to-speech endpoint for an audio URL. downLoadAndPlay
 * then fetches that URL on a pool thread into one shared cache file, and playAudioFile loads the
 * file into a shared SoundPool that plays it once loading completes. Each new message overwrites
 * the same cache file, and after an earlier successful load it releases the previous pool.
 * playRawResource is a separate path that plays a bundled raw resource through its own short-lived
 * SoundPool.
 */
package com.lanrobex.app.common.util;

import android.app.Application;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.modulebase.component.ThreadPoolManager;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * <pre>
 *     desc   : 播报工具类
 * </pre>
 */

public class SpeekUtil {

    /**
     * Reused buffer for the cleaned text, created on the first call and reset on later ones, so
     * every call of playConsumeVoice writes into the same instance.
     */
    private static StringBuilder speekBuilderTranse;

    /**
     * 通过在线语音合成接口播报消息
     */
    public static void playConsumeVoice(String speekContent) {
        Context context = NewNakeApplication.getInstance().getApplicationContext();
        if (context == null) {
            LogUtils.f("playSpeek context NULL");
            return;
        }

        // Null or empty text ends the call with only a log line, so no network request is made.
        if (speekContent == null) {
            LogUtils.f("playSpeek speekContent NULL");
            return;
        }

        int contentLength = speekContent.length();
        if (contentLength <= 0) {
            LogUtils.f("playSpeek speekContent EMPTY");
            return;
        }

        LogUtils.f("playSpeek speekContent:" + speekContent);

        // Volume is only read and logged; nothing here changes it or skips playback when it is
        // zero.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            LogUtils.f("playSpeek currentVolume:" + currentVolume + "  maxVolume:" + maxVolume);
        }

        if (speekBuilderTranse == null) {
            speekBuilderTranse = new StringBuilder();
        } else {
            CommonUtils.resetStringBuilder(speekBuilderTranse);
        }

        // '#' is spoken as "号"; '=' and '&' are dropped so they do not break the query string
        char tempChar;
        // For example "A#12=3&" becomes "A号123".
        for (int index = 0; index < contentLength; index++) {
            tempChar = speekContent.charAt(index);
            if (tempChar == '#') {
                speekBuilderTranse.append("号");
            } else if (tempChar != '=' && tempChar != '&') {
                speekBuilderTranse.append(tempChar);
            }
        }

        playServicAudioFile(speekBuilderTranse.toString());
    }


    /**
     * 服务提供方代理的播放音频
     */
    private static void playServicAudioFile(final String speekContent) {
        // The text is URL encoded before it is appended to the query string.
        String urlAddress = "https://tts-service.example/tts?text=" + Uri.encode(speekContent);
        // onSuccess treats the response data as the audio file URL; only non-null data goes on to
        // download, while a null response, null data or onFailure end with an error log.
        NetClient.getAsyn(urlAddress, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> response) {
                if (response != null && response.getData() != null) {
                    String audioUrl = response.getData();
                    downLoadAndPlay(audioUrl);
                    LogUtils.f(speekContent + " == audioUrl " + audioUrl);
                } else {
                    LogUtils.e(speekContent + " == audioUrl NULL");
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                LogUtils.e(speekContent + " == onFailure：" + code + "-" + errorMsg);
            }
        });
    }

    /**
     * 网络下载并播放音频
     */
    private static void downLoadAndPlay(final String downLoadUrl) {
        // A null or empty URL stops here, before any task is queued.
        if (TextUtils.isEmpty(downLoadUrl)) {
            LogUtils.e("downLoadAndPlay downLoadUrl EMPTY");
            return;
        }

        // Network and file I/O run as a ThreadPoolManager task instead of on the calling thread.
        ThreadPoolManager.getInstance().executeTask(new Runnable() {
            @Override
            public void run() {
                InputStream inputStream = null;
                File resultAudioFile = null;
                FileOutputStream fileOutputStream = null;
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(downLoadUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    // Allows 10 seconds to connect and 5 seconds per read; a timeout throws into
                    // the catch below, which clears the file so nothing is played.
                    conn.setConnectTimeout(10 * 1000);
                    conn.setReadTimeout(5 * 1000);
                    int responseCode = conn.getResponseCode();
                    // Only HTTP 200 saves audio; any other code leaves resultAudioFile null, so
                    // the finally block logs instead of playing.
                    if (responseCode == 200) {
                        // Every download goes to the same audioPlay.wav in the app's external
                        // cache directory, replacing the previous one.
                        resultAudioFile = new File(NewNakeApplication.getInstance().getApplicationContext().getExternalCacheDir() + "/audioPlay.wav");
                        inputStream = conn.getInputStream();
                        if (resultAudioFile.exists()) {
                            resultAudioFile.delete();
                        }
                        resultAudioFile.createNewFile();
                        fileOutputStream = new FileOutputStream(resultAudioFile);
                        // Copies in 1 KB chunks until read returns -1 at end of stream.
                        byte[] buf = new byte[1024];
                        int length;
                        while (true) {
                            length = inputStream.read(buf);
                            if (length == -1) {
                                break;
                            }
                            fileOutputStream.write(buf, 0, length);
                        }

                        // Closing here completes the file before finally hands it to playback; the
                        // later closeQuietly calls then act on streams already closed.
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        inputStream.close();
                        LogUtils.f("downLoadAndPlay complete");
                    } else {
                        LogUtils.f("downLoadAndPlay responseCode:" + responseCode);
                    }
                } catch (Exception e) {
                    LogUtils.e("downLoadAndPlay Exception:" + e.toString());
                    e.printStackTrace();
                    resultAudioFile = null;
                } finally {
                    closeQuietly(fileOutputStream);
                    closeQuietly(inputStream);
                    if (conn != null) {
                        conn.disconnect();
                    }
                    // Runs from finally; an exception mid-download clears the file, so only a
                    // completed download is handed to playback.
                    if (resultAudioFile != null) {
                        playAudioFile(resultAudioFile);
                    } else {
                        LogUtils.e("downLoadAndPlay resultAudioFile NULL");
                    }
                }
            }
        });
    }

    /**
     * Pool shared across playAudioFile calls; it is built lazily and replaced once a sound has
     * been loaded into it.
     */
    private static SoundPool myFileSoundPool;
    /**
     * Id from the last load; -1 means nothing loaded yet, and a positive value makes the next call
     * release the pool.
     */
    private static int cFileSoundId = -1;

    /**
     * 播放音频文件
     * 根据AudioFile创建的SoundPool播放
     */
    public static void playAudioFile(File audioFile) {
        if (audioFile == null) {
            LogUtils.e("playAudioFile audioFile NULL");
            return;
        }

        FileInputStream inputStream = null;
        try {
            // The stream only supplies a file descriptor for load; a missing file is logged and
            // the method returns below.
            inputStream = new FileInputStream(audioFile);
        } catch (FileNotFoundException e) {
            LogUtils.e("playAudioFile FileNotFoundException");
            e.printStackTrace();
        }
        if (inputStream == null) {
            LogUtils.e("playAudioFile inputStream NULL");
            return;
        }

        // After a successful earlier load the old pool is released and nulled, so each new file
        // gets a fresh pool; release also stops any sound that pool is still playing.
        if (cFileSoundId > 0 && myFileSoundPool != null) {
            LogUtils.f("playAudioFile soundPool release");
            myFileSoundPool.release();
            myFileSoundPool = null;
        }

        if (myFileSoundPool == null) {
            LogUtils.f("playAudioFile soundPool recreate");
            // API 21 and later build the pool with SoundPool.Builder and music-stream attributes;
            // older versions use the constructor, both allowing three streams at once.
            if (Build.VERSION.SDK_INT >= 21) {
                SoundPool.Builder builder = new SoundPool.Builder();
                builder.setMaxStreams(3);
                AudioAttributes.Builder audBuilder = new AudioAttributes.Builder();
                audBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
                builder.setAudioAttributes(audBuilder.build());
                myFileSoundPool = builder.build();
            } else myFileSoundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 5);
        }

        // The listener is set before load() is called, so the load-complete event is not missed.
        myFileSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                LogUtils.f("playAudioFile onLoadStatus " + status);
                // Plays the loaded sampleId at full left and right volume
                // with no loop and normal rate.
                soundPool.play(sampleId, 1.0f, 1.0f, 0, 0, 1.0f);
            }
        });
        try {
            // Loads the whole file, from offset 0 for its full length, at priority 1; the returned
            // id is kept for the release check, and an IOException leaves the previous id
            // unchanged.
            cFileSoundId = myFileSoundPool.load(inputStream.getFD(), 0, audioFile.length(), 1);
        } catch (IOException e) {
            LogUtils.e("playAudioFile soundPool.load IOException");
            e.printStackTrace();
        } finally {
            closeQuietly(inputStream);
        }
        LogUtils.f("playAudioFile soundId " + cFileSoundId);
    }

    /**
     * 播放资源中的音频文件，选好时长间隔时间播放，可能存在播放不了的情况
     */
    public static void playRawResource(final int rawId) {
        // Returns silently when no application context is available.
        Application NakeApplication = NewNakeApplication.getInstance().getApplicationContext();
        if (NakeApplication == null) {
            return;
        }

        // Unlike playAudioFile, each call builds its own local pool, so calls share no state; the
        // load listener plays the sound and then releases this pool.
        SoundPool myRawSoundPool;
        if (Build.VERSION.SDK_INT >= 21) {
            SoundPool.Builder builder = new SoundPool.Builder();
            //传入音频数量
            builder.setMaxStreams(3);
            //AudioAttributes是一个封装音频各种属性的方法
            AudioAttributes.Builder audBuilder = new AudioAttributes.Builder();
            audBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(audBuilder.build());
            myRawSoundPool = builder.build();
        } else {
            // Before API 21 this pool allows one stream, not three.
            myRawSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);
        }

        myRawSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                LogUtils.f("playRawResource soundPool play");
                soundPool.play(sampleId, 1.0f, 1.0f, 0, 0, 1.0f);
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                LogUtils.f("playRawResource soundPool release");
                // Release stops the pool's sounds, so playback here lasts about as long as the 300
                // ms sleep after play starts.
                myRawSoundPool.release();
            }
        });

        myRawSoundPool.load(NakeApplication, rawId, 1);
    }

    /**
     * Accepts null and only prints an IOException, so cleanup in finally blocks never throws.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
