/*
 * Builds ffmpeg argument arrays for compressing a video in one or two passes or for extracting its
 * audio, runs them through ffmpeg-kit, and reports the outcome through CompressionCallback. It
 * also probes a file's streams into a VideoInfo. runCommand picks a builder by commandType and
 * runs the session on the calling thread. For a two-pass job it calls itself again after pass 1
 * succeeds, with passIndex as the state shared between the two calls. The builders share helpers:
 * addTrimArguments and addCodecArguments append options, addCutFilters prefixes the -vf and -af
 * chains a builder has already added, and shouldDrawWatermark decides whether a drawtext filter
 * follows the scale filter.
 */
package app.compression

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import android.widget.Toast

import app.billing.AppPrefs
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.FFprobeKit
import options.FormatNames
import progress.ProgressListener
import compress.CoroutineHelpersKt.buildTime
import compress.CoroutineHelpersKt.formatTwoDigits
import util.FileNameUtils

import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.tormero.videocompressor.models.CompressionProgress
import com.tormero.videocompressor.models.Time
import com.tormero.videocompressor.models.VideoFile
import com.tormero.videocompressor.models.VideoInfo

import java.io.File

/**
 * An instance keeps passIndex and currentSession between calls, so two-pass jobs on one instance
 * have to run one after another.
 */
class VideoCompressor(val context: Context) {
    /**
     * AppPrefs is created only when shouldDrawWatermark first reads the lazy value, and that same
     * object is reused afterwards.
     */
    val appPrefsLazy = lazy { AppPrefs(context) }
    @JvmField
    var currentSession: FFmpegSession? = null
    /**
     * -1 means no two-pass job is in progress, 1 means pass 1 is running, and 2 means pass 2 is
     * running. Every failure, exception or finished pass 2 sets it back to -1.
     */
    var passIndex = -1

    /**
     * For a two-pass job, pass 1's success does not reach onSuccess. Only the recursive pass-2
     * call ends in onSuccess or onFailure. onProgress is left to the ProgressListener that
     * runCommand registers.
     */
    interface CompressionCallback {
        fun onProgress(progress: CompressionProgress)
        fun onSuccess(outputUri: String)
        fun onFailure(message: String, detail: String)
    }

    /**
     * commandType 1 compresses, and any other value extracts audio. The method blocks until ffmpeg
     * exits. Any exception, including one thrown by a builder, ends in onFailure with the
     * exception message.
     */
    fun runCommand(videoFile: VideoFile, commandType: Int, outputFileUri: Uri, callback: CompressionCallback) {
        try {
            // Turns the content Uri into a path string that ffmpeg-kit can open for writing. The
            // builders later replace this string's extension.
            val outputFilePath: String = FFmpegKitConfig.getSafParameter(context, outputFileUri, "w")
            Log.e("FFMPEGHelper", "runCommand: videoFile : $videoFile, outputUri : $outputFileUri, outputPath : $outputFilePath")

            val command = when (commandType) {
                1 -> {
                    // Only quick-compression type 5 selects the two-pass builder. Every other type
                    // uses the single-pass builder.
                    val is2Pass = videoFile.outputVideoInfo?.quickCompressionType == 5
                    if (is2Pass) {
                        // A fresh job arrives with -1 and becomes pass 1. The recursive call
                        // arrives with 2, which was set after pass 1 succeeded, and stays at 2.
                        passIndex = if (passIndex == -1) 1 else 2
                        buildTwoPassCommand(videoFile, outputFilePath, passIndex)
                    } else {
                        buildCompressionCommand(videoFile, outputFilePath)
                    }
                }
                else -> buildAudioExtractCommand(videoFile, outputFilePath)
            }

            logCommand(command)

            // When the original info is missing, 1 is handed to the listener as the duration.
            val duration = videoFile.originalVideoInfo?.videoDuration ?: 1L
            // The statistics callback is set on FFmpegKitConfig as a whole, so it replaces any
            // earlier one and also serves the second pass's session.
            FFmpegKitConfig.enableStatisticsCallback(ProgressListener(duration, this, videoFile, callback))
            // ffmpegExecute runs the session synchronously, so returnCode is already final when it
            // is read below.
            val session = FFmpegSession.create(command).apply {
                FFmpegKitConfig.ffmpegExecute(this)
            }
            currentSession = session
            val returnCode = session.returnCode

            when {
                returnCode?.value == 0 -> {
                    // Pass 1 only wrote the pass log. Re-entering with the same arguments builds
                    // and runs pass 2 against the same output Uri.
                    if (passIndex == 1) {
                        passIndex = 2
                        runCommand(videoFile, commandType, outputFileUri, callback)
                    } else {
                        // Single-pass jobs keep passIndex at -1 and also end here.
                        if (passIndex == 2) passIndex = -1
                        callback.onSuccess(outputFileUri.toString())
                    }
                }
                // 255 is the code ffmpeg-kit gives a cancelled session.
                returnCode?.value == 255 -> {
                    passIndex = -1
                    callback.onFailure("Operation Cancelled!", buildErrorDetail(session.getOutput() ?: "", command))
                }
                // A null return code leaves no number to report, so a generic message is sent. The
                // session output and the command still go into the detail.
                returnCode == null -> {
                    passIndex = -1
                    callback.onFailure("Unknown Error Occurred!", buildErrorDetail(session.getOutput() ?: "", command))
                }
                else -> {
                    // Other nonzero codes are shown in the message, and ffmpeg's output plus the
                    // command go into the detail.
                    passIndex = -1
                    callback.onFailure(
                        "Error Occurred. Error Code : $returnCode",
                        buildErrorDetail(session.getOutput() ?: "", command)
                    )
                }
            }
        } catch (e: Exception) {
            // Resetting here keeps a later job from starting at pass 2.
            passIndex = -1
            e.printStackTrace()
            // The message serves as both the summary and the detail, and it falls back to a
            // generic text when the exception has none.
            callback.onFailure(e.message ?: "Unknown Error Occurred!", e.message ?: "")
        }
    }

    /**
     * Returns null when probing or parsing throws, and shows a short toast first if the context is
     * an Activity. The duration comes from videoFile rather than from the probe.
     */
    fun probeFileInfo(filePath: String, videoFile: VideoFile): VideoInfo? {
        return try {
            val format = FFprobeKit.getMediaInformation(filePath).mediaInformation

            val formatName = format.getStringFormatProperty("format_name")
            val duration = videoFile.duration

            Log.e("FFMPEGHelper", "getFileInfo: info bitrate : ${format.getStringFormatProperty("bit_rate")}, size : ${format.getStringFormatProperty("size")}, duration : $duration")
            Log.e("FFMPEGHelper", "getFileInfo: Bitrate : ${format.getStringFormatProperty("bit_rate")}")

            var videoWidth = -1
            var videoHeight = -1
            var videoBitrateFromFormat = -1
            var audioBitrateFromFormat = -1
            var frameRateFromFormat = -1.0
            var videoCodec = ""
            var audioCodec = ""

            // The first video stream and the first audio stream supply each value. -1 and "" mean
            // "not yet found", so a stream missing a field lets a later stream of the same type
            // fill it. Bit rates arrive in bit/s and are stored in kbit/s: "2500000" becomes 2500.
            // Frame rates keep their fraction: "30000/1001" becomes 29.97. A bit_rate that is not an
            // integer throws, and the catch turns that into a null result.
            for (stream in format.streams) {
                when {
                    stream.getStringProperty("codec_type") == "video" -> {
                        if (videoWidth == -1) videoWidth = stream.getNumberProperty("width")?.toInt() ?: -1
                        if (videoHeight == -1) videoHeight = stream.getNumberProperty("height")?.toInt() ?: -1
                        // A phone's portrait clip is stored landscape with a rotation that ffmpeg applies
                        // before it scales, so the sides are swapped to the size that shows.
                        if ((stream.allProperties?.optJSONArray("side_data_list")?.optJSONObject(0)?.optInt("rotation") ?: 0) % 180 != 0) {
                            videoWidth = videoHeight.also { videoHeight = videoWidth }
                        }
                        if (videoBitrateFromFormat == -1) {
                            val bitrateFromStream = stream.getStringProperty("bit_rate")
                            Log.e("FFMPEGHelper", "getFileInfo: videoBitrateFromStream : $bitrateFromStream")
                            videoBitrateFromFormat = bitrateFromStream?.toInt()?.div(1000) ?: -1
                        }
                        if (frameRateFromFormat == -1.0) {
                            val avgFrameRate = stream.getStringProperty("avg_frame_rate")
                            // A rate with a zero denominator, as in "0/0", yields -1.0, which lets
                            // a later video stream supply the value.
                            frameRateFromFormat = avgFrameRate?.split("/")?.let { (num, den) ->
                                if (den.toInt() != 0) (num.toDouble()).div(den.toInt()) else -1.0
                            } ?: -1.0
                        }
                        if (videoCodec == "") videoCodec = stream.getStringProperty("codec_name") ?: ""
                    }
                    stream.getStringProperty("codec_type") == "audio" -> {
                        if (audioBitrateFromFormat == -1) {
                            val bitrateFromStream = stream.getStringProperty("bit_rate")
                            Log.e("FFMPEGHelper", "getFileInfo: audioBitrateFromStream : $bitrateFromStream")
                            audioBitrateFromFormat = bitrateFromStream?.toInt()?.div(1000) ?: -1
                        }
                        if (audioCodec == "") audioCodec = stream.getStringProperty("codec_name") ?: ""
                    }
                }
                Log.e("FFMPEGHelper", "getFileInfo: Parsing Video Info : Width : $videoWidth, Height : $videoHeight, Bitrate : $videoBitrateFromFormat")
            }

            // The range starts at zero and ends at the full duration, so a new VideoInfo selects
            // the whole clip.
            val startTime = buildTime(0L)
            val endTime = buildTime(duration)
            Log.e("FFMPEGHelper", "getFileInfo: duration : $duration, time : $endTime")
            // Fields not found in any stream stay at -1 or "", and callers receive them unchanged.
            val fileInfo = VideoInfo(
                videoBitrateFromFormat,
                frameRateFromFormat.toDouble(),
                audioBitrateFromFormat,
                videoCodec,
                audioCodec,
                1,
                0,
                formatName,
                "veryfast",
                videoWidth,
                videoHeight,
                duration,
                startTime,
                endTime
            )
            Log.e("FFMPEGHelper", "originalVideoInfo : $fileInfo")
            fileInfo.audioBitrate
            fileInfo.videoBitRate
            fileInfo.videoFrameRate
            fileInfo.width
            fileInfo.height
            fileInfo
        } catch (e: Exception) {
            // Toasts need the UI thread, and this method may be running on another one.
            if (context is Activity) context.runOnUiThread {
                Toast.makeText(context, "Error Occurred!", Toast.LENGTH_SHORT).show()
            }
            e.printStackTrace()
            null
        }
    }

    var lastDuration = 0L

    /**
     * Single-pass encode. The steps run in this order: input, trim, mute, codecs, scale and
     * watermark, volume, cut filters, bitrate or CRF, frame rate, preset, then the output path.
     */
    fun buildCompressionCommand(videoFile: VideoFile, outputFilePath: String): Array<String> {
        val uri = Uri.parse(videoFile.uriString)
        val filePath = FFmpegKitConfig.getSafParameterForRead(context, uri)

        val command = mutableListOf<String>()
        command.add("-y")
        command.add("-i")
        command.add(filePath)

        // The trim options come after -i, so ffmpeg applies them to the output.
        addTrimArguments(videoFile, command)

        if (videoFile.outputVideoInfo?.muteVideo == true) {
            command.add("-an")
        }

        // With no format selected, the input title's extension is used. Any format found this way
        // also renames the output path below.
        var outputFormat = videoFile.outputVideoInfo?.outputFormat ?: ""
        if (outputFormat.isEmpty()) {
            outputFormat = FileNameUtils.getFileExtension(videoFile.title)
        }
        // The returned flag decides whether -strict -2 is added further down.
        val usesVorbis = addCodecArguments(videoFile, command, -1)
        val compressWidth = videoFile.outputVideoInfo?.width ?: -1
        val compressHeight = videoFile.outputVideoInfo?.height ?: -1
        val videoBitrate = videoFile.outputVideoInfo?.videoBitRate ?: -1
        val videoFrameRate = videoFile.outputVideoInfo?.videoFrameRate ?: -1.0

        Log.e("FFMPEGHelper", "getCommandForCompression: compressWidth : $compressWidth, compressHeight : $compressHeight")

        // -2 tells ffmpeg's scale filter to derive that side from the aspect ratio. For example,
        // -2 by 720 on a 1920x1080 source gives 1280x720. Any other combination, such as both
        // sides at -1, adds no -vf.
        if (compressWidth > 0 && compressHeight > 0 ||
            compressWidth == -2 && compressHeight > 0 ||
            compressWidth > 0 && compressHeight == -2) {
            command.add("-vf")
            val sb = StringBuilder()
            sb.append("scale=").append(compressWidth).append(':').append(compressHeight)
            // The watermark joins the scale chain, so it is only drawn when a scale is applied.
            if (shouldDrawWatermark()) {
                sb.append(", ").append(
                    "drawtext=fontfile=/system/fonts/Roboto-Regular.ttf:" +
                            "text='\u00a9NorthwindMedia':" +
                            "fontcolor=white:" +
                            "fontsize=16:" +
                            "box=1:" +
                            "boxcolor=black@0.5:" +
                            "boxborderw=10:" +
                            "x=w-tw-24:" +
                            "y=h-th-24"
                )
            }
            command.add(sb.toString())
        }

        // The volume filter is added before addCutFilters, so the cut's aselect is placed ahead of
        // it in the same -af chain.
        if (videoFile.outputVideoInfo?.needToUpdateVolume() == true) {
            command.add("-af")
            command.add("volume=${videoFile.outputVideoInfo?.volumeValue}")
        }
        // This must come after the -vf and -af above, so the cut filters can be prefixed to those
        // chains instead of adding a second -vf or -af.
        addCutFilters(videoFile, command)

        // The bit rate is in kbit/s, so 1500 becomes "1500K".
        if (videoBitrate > 0) {
            command.add("-b:v")
            command.add("${videoBitrate}K")
        }

        // The rate is written as a decimal, so 29.97 becomes "29.97".
        if (videoFrameRate > 0) {
            command.add("-r")
            command.add(videoFrameRate.toString())
        }

        // CRF 27 is only passed when no -b:v was added above; with both, x264 encodes by quality.
        if (videoBitrate <= 0) {
            command.add("-crf")
            command.add(27.toString())
        }

        // When no preset is chosen, "veryfast" is used.
        val speedPreset = videoFile.outputVideoInfo?.speedPreset ?: "veryfast"
        command.add("-preset")
        command.add(speedPreset)

        if (usesVorbis) {
            command.add("-strict")
            command.add("-2")
        }

        Log.e("FFMPEGHelper", "getCommandForCompression: selectedVideoFormat : $outputFormat")
        var outputFilePathNow = outputFilePath
        // Everything from the last dot on is replaced: "out.mp4" with ".mkv" chosen becomes
        // "out.mkv".
        if (outputFormat.isNotEmpty()) {
            val lastIndexOfDot = outputFilePathNow.lastIndexOf('.')
            val existingFormat = outputFilePathNow.substring(lastIndexOfDot)
            Log.e("FFMPEGHelper", "getCommandForCompression: existingFormat : $existingFormat")
            outputFilePathNow = outputFilePathNow.substring(0, lastIndexOfDot) + outputFormat
        }
        command.add(outputFilePathNow)

        return command.toTypedArray()
    }


    /**
     * Builds one pass of a two-pass encode. Both passes share the options and the pass log, so
     * that pass 2 reads statistics written under the same settings. Only pass 2 writes the real
     * output.
     */
    fun buildTwoPassCommand(videoFile: VideoFile, outputFilePath: String, passNumber: Int): Array<String> {
        val uri = Uri.parse(videoFile.uriString)
        val filePath = FFmpegKitConfig.getSafParameterForRead(context, uri)

        val command = mutableListOf<String>()
        command.add("-y")
        command.add("-hide_banner")
        command.add("-i")
        command.add(filePath)

        // Pass 1 only gathers video statistics, so its audio is dropped.
        if (passNumber == 1) {
            command.add("-an")
        }
        // Muting takes precedence over a volume change, so the two are never combined in pass 2.
        if (passNumber == 2) {
            if (videoFile.outputVideoInfo?.muteVideo == true) {
                command.add("-an")
            } else if (videoFile.outputVideoInfo?.needToUpdateVolume() == true) {
                command.add("-af")
                command.add("volume=${videoFile.outputVideoInfo?.volumeValue}")
            }
        }

        // The trim options follow the audio options and still come after -i, so both passes cover
        // the same range.
        addTrimArguments(videoFile, command)

        val compressWidth = videoFile.outputVideoInfo?.width ?: -1
        val compressHeight = videoFile.outputVideoInfo?.height ?: -1
        // Unlike the single-pass builder, a scale is added here only when both sides are positive.
        // A -2 side adds none.
        if (compressWidth > 0 && compressHeight > 0) {
            command.add("-vf")
            val sb = StringBuilder()
            sb.append("scale=").append(compressWidth).append(':').append(compressHeight)
            if (shouldDrawWatermark()) {
                sb.append(", ").append(
                    "drawtext=fontfile=/system/fonts/Roboto-Regular.ttf:" +
                            "text='\u00a9NorthwindMedia':" +
                            "fontcolor=white:" +
                            "fontsize=16:" +
                            "box=1:" +
                            "boxcolor=black@0.5:" +
                            "boxborderw=10:" +
                            "x=w-tw-24:" +
                            "y=h-th-24"
                )
            }
            command.add(sb.toString())
        }
        addCutFilters(videoFile, command)

        // The returned Vorbis flag is not needed here, because -strict -2 is always added below.
        addCodecArguments(videoFile, command, passNumber)

        val speedPreset = videoFile.outputVideoInfo?.speedPreset ?: "veryfast"
        command.add("-preset")
        command.add(speedPreset)

        command.add("-strict")
        command.add("-2")

        // Both passes name the same file prefix in the app cache. Pass 2 reads what pass 1 wrote
        // there.
        val logPath = "${context.cacheDir}${File.separator}passlog"
        command.add("-passlogfile")
        command.add(logPath)

        // ffmpeg's -pass takes 1 or 2, which selects whether it writes or reads the pass log.
        command.add("-pass")
        command.add(passNumber.toString())

        // ---- output format ----
        var outputFormat = videoFile.outputVideoInfo?.outputFormat ?: ""
        // With no format selected, the input extension becomes outputFormat so that pass 2 still
        // renames the path. With a selected format, pass 1 writes nothing and pass 2's container
        // follows the extension its path gets.
        if (outputFormat.isEmpty()) {
            val compressionExt = FileNameUtils.getFileExtension(videoFile.title)
            command.add("-f")
            command.add(compressionExt.removePrefix("."))
            outputFormat = compressionExt
        } else if (passNumber == 1) {
            command.add("-f")
            command.add("null")
        }

        // ---- video bitrate ----
        val videoBitRate = videoFile.outputVideoInfo?.videoBitRate
            ?: videoFile.originalVideoInfo?.videoBitRate
            ?: -1

        // The output bit rate is preferred, then the original one, then 4000K. For example, null
        // output and a 2500 original give "2500K". -b:v is always present because two-pass needs a
        // target rate.
        command.add("-b:v")
        command.add(if (videoBitRate > 0) "${videoBitRate}K" else "4000K")

        when (passNumber) {
            // ---- Pass 1: null output ----
            1 -> {
                // Pass 1 writes no usable file, so the original output Uri is not touched until
                // pass 2.
                command.add("dev/null")
            }

            // ---- Pass 2: real output ----
            2 -> {
                Log.e("FFMPEGHelper", "getCommandForCompression: selectedVideoFormat : $outputFormat")
                var outputFilePathNow = outputFilePath

                // This is the same extension swap as the single-pass builder. The fallback above
                // makes outputFormat non-empty whenever no format was selected.
                if (outputFormat.isNotEmpty()) {
                    val lastIndexOfDot = outputFilePathNow.lastIndexOf('.')
                    val existingFormat = outputFilePathNow.substring(lastIndexOfDot)
                    Log.e("FFMPEGHelper", "getCommandForCompression: existingFormat : $existingFormat")
                    outputFilePathNow = outputFilePathNow.substring(0, lastIndexOfDot) + outputFormat
                }

                command.add(outputFilePathNow)
            }
        }
        return command.toTypedArray()
    }


    /**
     * -vn drops the video stream. No codec is given, so ffmpeg chooses one from the output
     * extension. With CBR the bitrate is only set when it is positive.
     */
    fun buildAudioExtractCommand(videoFile: VideoFile, outputFilePath: String): Array<String> {
        val uri = Uri.parse(videoFile.uriString)
        val filePath = FFmpegKitConfig.getSafParameterForRead(context, uri)

        val command = mutableListOf<String>()
        command.add("-y")
        command.add("-i")
        command.add(filePath)

        command.add("-vn")

        // Missing settings default to quality 0 and bit rate -1. The -1 adds no -b:a, so the
        // encoder's default rate applies.
        val audioQuality = videoFile.outputVideoInfo?.audioQuality ?: 0
        val audioBitrate = videoFile.outputVideoInfo?.audioBitrate ?: -1

        // VBR (encoding 2) asks the encoder for the chosen quality instead of a bit rate. 0 is
        // the best, as on MP3's scale; the other encoders rate higher numbers better.
        if (videoFile.outputVideoInfo?.audioEncoding == 2) {
            command.add("-q:a")
            // For example, quality 2 gives "-q:a 2" for ".mp3" and "-q:a 7" for any other format.
            command.add((if (videoFile.outputVideoInfo?.outputFormat == ".mp3") audioQuality else 9 - audioQuality).toString())
        } else if (audioBitrate > 0) {
            command.add("-b:a")
            command.add("${audioBitrate}K")
        }

        val selectedAudioFormat = videoFile.outputVideoInfo?.outputFormat
        Log.e("FFMPEGHelper", "getCommandForVideoToAudio: outputFilePath : $outputFilePath, selectedAudioFormat : $selectedAudioFormat")
        var outputFilePathNow = outputFilePath
        // Unlike the video builders, the input extension is never used as a fallback here. With no
        // format selected, the path is kept unchanged.
        if (!selectedAudioFormat.isNullOrEmpty()) {
            val lastIndexOfDot = outputFilePathNow.lastIndexOf('.')
            outputFilePathNow = outputFilePathNow.substring(0, lastIndexOfDot) + selectedAudioFormat
        }
        Log.e("FFMPEGHelper", "getCommandForVideoToAudio: outputFilePathNow : $outputFilePathNow, selectedAudioFormat : $selectedAudioFormat")
        command.add(outputFilePathNow)

        return command.toTypedArray()
    }


    /**
     * passNumber is -1 for single-pass, or 1 or 2 for a two-pass run. Audio codecs other than the
     * forced ones are only chosen for -1 and 2, because pass 1 has no audio. The return value tells
     * the caller whether to add -strict -2.
     */
    fun addCodecArguments(
        videoFile: VideoFile,
        command: MutableList<String>,
        passNumber: Int,
    ): Boolean {

        // Set when the chosen video codec or audio codec is vorbis. If the audio branch runs, its
        // result replaces the video codec's.
        var usesVorbis = false

        val selectedFormat = videoFile.outputVideoInfo?.outputFormat ?: ""
        // This is the format used for the codec lookups. With nothing selected, the input title's
        // extension stands in.
        val outputFormat = selectedFormat.ifEmpty { FileNameUtils.getFileExtension(videoFile.title) }

        // ---- Video codec chosen for the output ----
        var videoCodec: String? = videoFile.outputVideoInfo?.videoCodec

        var audioCodec: String = "aac"
        // ---- Forced AAC audio and H.264 video for format 5 or ".3" input extensions ----
        // In every pass, so that pass 2 reads statistics that the same encoder wrote in pass 1.
        if (passNumber == -1 || passNumber == 1 || passNumber == 2) {

            var inputOutputFormat = videoFile.outputVideoInfo?.outputFormat ?: ""
            val inputFormat = FileNameUtils.getFileExtension(videoFile.title)

            // Looks up the format whose id is 5, or the default option if the list has none. Its
            // extension is compared with the selected format.
            val audioFormat = FormatNames.FORMAT_OPTIONS.find { it.id == 5 }
                ?: FormatNames.getDefaultFormatOption()

            // With no selected format, an input extension beginning ".3" also forces these codecs.
            if (inputOutputFormat == audioFormat.extension ||
                (inputOutputFormat == "" && inputFormat.startsWith(".3"))) {
                command.add("-c:a")
                command.add("aac")
                command.add("-c:v")
                command.add("libx264")
            }
        }


        // ---- Add video codec if not already set ----
        if (!command.contains("-c:v") && !videoCodec.isNullOrEmpty()) {
            command.add("-c:v")

            val videoFormat = FormatNames.findByValue(outputFormat)
            val selectedVideoCodec: String =
                when (videoFormat.id) {
                    // Format id 24 (WEBM) keeps vp9 when chosen, else gets vp8. Others get the chosen codec.
                    24 -> if (videoCodec == "vp9") videoCodec else "vp8"
                    else -> videoCodec
                }
            usesVorbis = selectedVideoCodec == "vorbis"
            command.add(selectedVideoCodec)
        }

        // Pass 1 has no audio, so audio codecs are only chosen for single-pass runs and pass 2.
        if (passNumber == -1 || passNumber == 2) {
            if (!command.contains("-c:a") && outputFormat.isNotEmpty()) {

                Log.e("FFMPEGHelper", "getAudioCodec: outputFormat : $outputFormat")

                // The codec follows the id of the output format's entry. For example, id 21 maps
                // to mp3 and id 24 to vorbis.
                audioCodec = when (FormatNames.findByValue(outputFormat).id) {

                    2, 3, 4, 5, 6, 8, 9, 10,
                        -> "aac"

                    7, 20,
                        -> "ac3"

                    21, 22,
                        -> "mp3"

                    23,
                        -> "mp2"

                    24,
                        -> "vorbis"

                    25,
                        -> "wmav2"

                    else -> ""
                }
                usesVorbis = audioCodec == "vorbis"
                command.add("-c:a")
                command.add(audioCodec)

                // vorbis gets an explicit channel count
                if (audioCodec == "vorbis") {
                    command.add("-ac")
                    command.add("2")
                }
            }
        }
        return usesVorbis
    }


    /**
     * Trimming is only applied when both ends are set and the end is after the start. Only the
     * hour is zero-padded and the milliseconds take three digits: 0 h 1 m 5 s 40 ms becomes
     * "00:1:5.040". A range to cut out (trimOrCutStatus 2) is left to addCutFilters.
     */
    fun addTrimArguments(videoFile: VideoFile, command: MutableList<String>) {
        val startTime = videoFile.outputVideoInfo?.startTime
        val endTime = videoFile.outputVideoInfo?.endTime
        // Checked before anything is added, so a cut leaves the input's full range for
        // addCutFilters to filter.
        if (videoFile.outputVideoInfo?.trimOrCutStatus == 2) return

        // An end equal to or before the start adds nothing, and the whole clip is encoded.
        if (startTime != null && endTime != null && endTime.isGreaterThan(startTime)) {
            val startTimeString = trimTimeString(startTime)
            val endTimeString = trimTimeString(endTime)
            command.add("-ss")
            command.add(startTimeString)
            command.add("-to")
            command.add(endTimeString)
        }
    }

    /**
     * Used only for the -ss and -to values.
     */
    fun trimTimeString(time: Time) =
        "${formatTwoDigits(time.hour)}:${time.minute}:${time.second}.${time.milliSecond.toString().padStart(3, '0')}"

    /** In seconds, as ffmpeg's expressions take it: 1 s 250 ms is 1.25. */
    fun seconds(time: Time) = time.hour * 3600 + time.minute * 60 + time.second + time.milliSecond / 1000.0

    /**
     * Where "Remove selected part" is checked on the trim-only screen (trimOrCutStatus 2), the
     * output keeps what lies outside the range: select and aselect drop the frames and samples
     * between its ends, setpts and asetpts close the gap. Each goes first in the -vf or -af chain
     * already in the command, or starts one; with -an no audio filter is added. So it is called
     * after the command's own -vf and -af.
     */
    fun addCutFilters(videoFile: VideoFile, command: MutableList<String>) {
        val info = videoFile.outputVideoInfo ?: return
        // The filter is skipped unless a cut is requested with an end after its start. With no
        // outputVideoInfo, nothing is added.
        if (info.trimOrCutStatus != 2 || !info.endTime.isGreaterThan(info.startTime)) return
        // A cut from 5 s to 10 s gives "not(between(t,5.0,10.0))". Because seconds returns a
        // Double, both ends are written as decimals.
        val outside = "not(between(t,${seconds(info.startTime)},${seconds(info.endTime)}))"
        val filters = mutableListOf("-vf" to "select='$outside',setpts=N/FRAME_RATE/TB")
        if (!command.contains("-an")) filters.add("-af" to "aselect='$outside',asetpts=N/SR/TB")
        for ((option, filter) in filters) {
            val index = command.indexOf(option)
            // An existing "-vf scale=1280:-2" becomes
            // "select='…',setpts=N/FRAME_RATE/TB,scale=1280:-2", so frames are dropped before
            // scaling.
            if (index == -1) command.addAll(listOf(option, filter)) else command[index + 1] = "$filter,${command[index + 1]}"
        }
    }


    /**
     * The watermark is drawn only for non-premium users who have it enabled. Premium status
     * overrides the setting.
     */
    fun shouldDrawWatermark(): Boolean {
        val prefs = appPrefsLazy.value
        return !prefs.isPremium() && prefs.isWatermarkEnabled()
    }

    /**
     * Joins the arguments with spaces for the log only. The array passed to ffmpeg is not changed.
     */
    fun logCommand(command: Array<String>) {
        val commandString = StringBuilder()
        for (c in command) {
            commandString.append(c).append(" ")
        }
        Log.e("FFMPEGHelper", "printCommandForCompression: compressionCommand : $commandString")
    }

    /**
     * Returns ffmpeg's output, a blank line, a "cmd" line, and then the space-joined command, so a
     * failure report shows the exact arguments that were run.
     */
    fun buildErrorDetail(accumulatedOutput: String, command: Array<String>): String {
        val detailedError = StringBuilder().append(accumulatedOutput).append("\n\ncmd\n")
        for (c in command) {
            detailedError.append(c).append(" ")
        }
        return detailedError.toString()
    }
}
