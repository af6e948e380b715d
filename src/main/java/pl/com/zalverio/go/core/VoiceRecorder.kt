/*
 * startRecording opens the microphone, starts a thread that copies its PCM frames into a pipe, and
 * enqueues an upload whose body reads the other end of the pipe. stopRecording stops the recorder,
 * which ends the copy loop and closes the pipe so the upload can complete; when too little time
 * has passed, it cancels the upload first. recorder, call and startTime are shared by the whole
 * object, so one message is in flight at a time.
 */
package pl.com.zalverio.go.core

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.Toast
import java.io.IOException
import java.io.PipedInputStream
import java.io.PipedOutputStream
import okhttp3.MediaType.Companion.toMediaType
import pl.com.zalverio.go.R
import pl.com.zalverio.go.api.ApiClient
import pl.com.zalverio.go.api.OutputStreamRequestBody
import pl.com.zalverio.go.models.responses.GenericResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Voice messages to a camera's speaker: the microphone is streamed to the audio route while the
 * button is held (16-bit PCM, 16 kHz, mono). A message shorter than 3 s is cancelled.
 */
object VoiceRecorder {
    private const val sampleRate = 16000
    private const val minimumLength = 3000L

    private var recorder: AudioRecord? = null
    private var call: Call<GenericResponse>? = null
    private var startTime = 0L
    /**
     * Set on every start from the application context, so this object never holds an Activity.
     * toast needs it to be set.
     */
    private lateinit var context: Context

    /**
     * The caller holds the RECORD_AUDIO permission.
     */
    @SuppressLint("MissingPermission")
    fun startRecording(context: Context, objectId: Int, cameraId: String) {
        this.context = context.applicationContext
        val bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        val audioRecord = AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize)
        // The pipe holds four recorder buffers. At 32000 bytes per second, a 1280-byte buffer
        // would give 5120 bytes, about 160 ms of audio, before the writer blocks.
        val input = PipedInputStream(bufferSize * 4)
        val output = PipedOutputStream(input)
        recorder = audioRecord
        startTime = SystemClock.elapsedRealtime()
        audioRecord.startRecording()
        Thread {
            val buffer = ByteArray(bufferSize)
            try {
                // stop changes recordingState, which ends this loop after the current read.
                // Negative read results are error codes and are skipped.
                while (audioRecord.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                    val read = audioRecord.read(buffer, 0, buffer.size)
                    if (read > 0) output.write(buffer, 0, read)
                }
            } catch (e: IOException) {
                // The upload ended first; nothing more to send.
            } finally {
                // Closing the writer gives the reader end-of-stream, so the request body can
                // finish.
                output.close()
            }
        }.start()

        val body = OutputStreamRequestBody("audio/pcm".toMediaType(), input)
        call = ApiClient.objectService().streamAudio(objectId, cameraId, "s16le", sampleRate, 1, body).also {
            it.enqueue(object : Callback<GenericResponse> {
                override fun onResponse(call: Call<GenericResponse>, response: Response<GenericResponse>) {
                    toast(if (response.isSuccessful) R.string.alert_message_voice_message_sent_success else R.string.alert_message_voice_message_sent_failure)
                }

                override fun onFailure(call: Call<GenericResponse>, t: Throwable) {
                    // A cancel for a too-short message lands here, and that message has already
                    // shown its own toast.
                    if (!call.isCanceled) toast(R.string.alert_message_voice_message_sent_failure)
                }
            })
        }
    }

    /**
     * Ends the message: the upload completes, or is cancelled when the message was too short.
     */
    fun stopRecording() {
        val audioRecord = recorder ?: return
        recorder = null
        // For example, releasing after 2500 ms cancels the message; 3000 ms or more is sent.
        val tooShort = SystemClock.elapsedRealtime() - startTime < minimumLength
        if (tooShort) {
            call?.cancel()
            toast(R.string.alert_message_voice_record_min_5_sek)
        }
        audioRecord.stop()
        audioRecord.release()
    }

    private fun toast(message: Int) {
        Handler(Looper.getMainLooper()).post { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
    }
}
