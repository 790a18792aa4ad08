/*
 * Groups unrelated helpers in one class that also implements many small interfaces. The static
 * methods split 16 kHz PCM audio into ranges by frame energy, build camera2 OutputConfiguration
 * objects and stream specs from output types and API levels, and delete text around a collapsed
 * cursor while keeping AtomicSpan regions whole. Most instance methods return fixed defaults
 * (UNKNOWN kinds, false, -1, null); others read clocks in microseconds, rewrap registry components
 * or look up lite message schemas. Instances differ only by kind, which this class reads only in
 * toString, and ensureInstance lazily fills the shared instance with kind 0.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.OutputConfiguration;
import android.media.MediaCodec;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.inputmethod.InputConnection;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class SpeechUtils implements Transformer, StrategyProvider, CaptureResultView, ComponentCreator,
        ComponentProvider, SkipPolicy, MicroClock, MessageInfoSource, ResultContinuation, LegacyFlag {
    /**
     * Stays null until ensureInstance assigns a kind-0 instance; the field is not final, so
     * callers need ensureInstance to have run before relying on it.
     */
    public static SpeechUtils instance = null;
    /**
     * Preset instances, one per kind value; only toString reads kind, so these behave the same
     * apart from their string form.
     */
    public static final SpeechUtils typeTwo = new SpeechUtils(2);
    public static final SpeechUtils typeThree = new SpeechUtils(3);
    public static final SpeechUtils typeFour = new SpeechUtils(4);
    public static final SpeechUtils typeFive = new SpeechUtils(5);
    public static final SpeechUtils typeSix = new SpeechUtils(6);
    public static final SpeechUtils typeSeven = new SpeechUtils(7);
    public static final SpeechUtils typeTwentyFive = new SpeechUtils(25);
    public final int kind;

    public SpeechUtils(int i) {
        this.kind = i;
    }

    // Splits 16 kHz audio (320-sample frames) into speech ranges cut at pauses.
    public static List detectSpeechRanges(short[] shortData, double minDurationSec) {
        short[] samples = shortData;
        // Only whole frames count: 1000 samples give 3 frames and the trailing 40 samples are
        // ignored. Fewer than 320 samples return the empty list.
        int frameCount = samples.length / 320;
        List emptyList = EmptyValues.LIST;
        if (frameCount == 0) {
            return emptyList;
        }
        // Each frame's energy is its mean square in decibels; the 1e-9 floor keeps log10 finite,
        // so an all-zero frame scores -90 dB.
        double[] energies = new double[frameCount];
        int i = 0;
        while (i < frameCount) {
            double sumSquares = 0.0;
            int start = i * 320;
            i++;
            int end = 320 * i;
            for (int k = start; k < end; k++) {
                short sample = samples[k];
                // sample * sample is int arithmetic; the largest square, 32768 squared, still fits
                // in an int.
                sumSquares += (double)(sample * sample);
            }
            energies[i - 1] = (Math.log10((sumSquares / 320.0d) + 1.0E-9d) * 10.0d);
        }

        // A boxed copy is sorted for percentile lookup, while energies keeps frame order for the
        // per-frame tests below.
        Double[] doubleArray = new Double[frameCount];
        for (i = 0; i < frameCount; i++) {
            doubleArray[i] = Double.valueOf(energies[i]);
        }
        if (doubleArray.length > 1) {
            Arrays.sort(doubleArray);
        }
        List sorted = Arrays.asList(doubleArray);
        // Threshold at 30% between the 10th and 95th energy percentiles.
        double percentSum = ((Number) sorted.get((int)((frameCount - 1) * 0.10d))).doubleValue()
                + ((((Number) sorted.get((int)((frameCount - 1) * 0.95d))).doubleValue()
                - ((Number) sorted.get((int)((frameCount - 1) * 0.10d))).doubleValue()) * 0.3d);

        // Despite its name, speechFrames is true for quiet frames, those below the threshold. With
        // 100 frames the percentiles are sorted[9] and sorted[94]; if those are -60 and -20 dB,
        // the threshold is -60 + 0.3 * 40 = -48 dB.
        boolean[] speechFrames = new boolean[frameCount];
        for (i = 0; i < frameCount; i++) {
            speechFrames[i] = energies[i] < percentSum;
        }

        // Each run of quiet frames lasting at least 0.3 s (15 frames of 20 ms) contributes its
        // middle frame as a possible cut point; shorter pauses are ignored.
        ArrayList rawChunks = new ArrayList();
        i = 0;
        while (i < frameCount) {
            if (!speechFrames[i]) {
                i++;
                continue;
            }

            int j;
            for (j = i; j < frameCount && speechFrames[j]; j++) {
            }

            double segmentLengthSec = ((double)(j - i) * 320.0d) / 16000.0d;
            if (segmentLengthSec >= 0.3d) {
                rawChunks.add(Integer.valueOf((i + j) / 2));
            }

            // Resume after the run; j is always past i here because frame i was quiet, so the scan
            // always advances.
            i = j;
        }

        // Cut list: 0, then the pause midpoints in ascending order, then frameCount.
        ArrayList candidateCuts = new ArrayList();
        candidateCuts.add(0);
        candidateCuts.addAll(rawChunks);
        candidateCuts.add(frameCount);

        // Greedy grouping: a segment keeps absorbing cuts until reaching the next cut would make
        // it longer than minDurationSec, then it closes at the previous cut. For example, at 50
        // frames per second with a 10 s limit and cuts 0, 300, 600, 900, 1000, the segments are
        // [0,300], [300,600] and [600,1000].
        ArrayList<KeyValue> rawBoundaries = new ArrayList<>();
        int startIndex = 0;
        int size = candidateCuts.size();
        for (int k = 1; k < size; k++) {
            int endIndex = ((Number) candidateCuts.get(k)).intValue();
            double elapsed = ((double)((endIndex - startIndex) * 320)) / 16000.0d;
            // k > 1 stops the initial cut 0 from closing a segment, and the last test prevents a
            // zero-length segment. A single gap between cuts that exceeds the limit therefore
            // stays inside one segment.
            if (elapsed > minDurationSec && k > 1 && ((Number) candidateCuts.get(k - 1)).intValue() > startIndex) {
                rawBoundaries.add(new KeyValue(Integer.valueOf(startIndex), candidateCuts.get(k - 1)));
                startIndex = ((Number) candidateCuts.get(k - 1)).intValue();
            }
        }
        // The remainder up to frameCount always closes as the final segment, so rawBoundaries is
        // never empty.
        rawBoundaries.add(new KeyValue(Integer.valueOf(startIndex), Integer.valueOf(frameCount)));

        ArrayList<KeyValue> normalized = new ArrayList<>();
        for (KeyValue boundary : rawBoundaries) {
            int startIdx = ((Number) boundary.key).intValue();
            int endIdx = ((Number) boundary.value).intValue();
            // loudFrames counts frames at or above the threshold (speechFrames false). A segment
            // needs at least 10 of them (0.2 s) or it is dropped.
            int loudFrames = 0;

            for (int k = startIdx; k < endIdx; k++) {
                if (speechFrames[k] ^ true) {
                    loudFrames++;
                }
            }

            if (((double)(loudFrames * 320)) / 16000.0d >= 0.2d) {
                // A kept segment shorter than 1 s (50 frames) is merged into the previous kept one
                // by extending its end, so any dropped segment between them falls inside the
                // merged range. The first kept segment is always added on its own.
                if (!normalized.isEmpty() && ((double)((endIdx - startIdx) * 320)) / 16000.0d < 1.0d) {
                    normalized.set(normalized.size() - 1, new KeyValue(((KeyValue) CollectionsUtil.last(normalized)).key, endIdx));
                } else {
                    normalized.add(new KeyValue(startIdx, endIdx));
                }
            }
        }

        ArrayList ranges = new ArrayList(Sizes.sizeOrDefault(normalized, 10));
        for (KeyValue boundary : normalized) {
            int startIdx = ((Number) boundary.key).intValue();
            int endIdx = ((Number) boundary.value).intValue();
            // Trim quiet frames from the front; i stops at the first loud frame or at endIdx.
            for (i = startIdx; i < endIdx && speechFrames[i]; i++) {
            }
            // Trim quiet frames from the back, never moving past i; startIdx is reused here as the
            // trimmed end.
            for (startIdx = endIdx; startIdx > i && speechFrames[startIdx - 1]; startIdx--) {
            }
            // Pad each range by 15 frames on both sides.
            ranges.add(MathUtils.until(Math.max(0, i + -15) * 320, Math.min(frameCount, startIdx + 15) * 320));
        }

        // Ranges are sample offsets, clamped to the whole frames analysed. Because padding is
        // added after merging, neighbouring ranges can overlap.
        return ranges;
    }

    // Bits of defaultsMask select default values for the optional arguments.
    public static OutputConfigHolder createOutputConfiguration(Surface surface, Integer imageFormat, StreamOutputType outputType,
            MirrorSetting mirrorMode, DynamicRangeSetting dynamicRange, StreamUseCaseSetting streamUseCase,
            List sensorPixelModes, Size size, boolean shareSurface, int surfaceGroupId, String physicalCameraId,
            int defaultsMask) {
        // Bits 2, 4, 512 and 1024 reset format, output type, sharing and group id; mirror mode,
        // dynamic range, use case, sensor modes and physical camera id are used as passed. For
        // example, mask 6 yields a SURFACE output with no format.
        StreamOutputType defaultType = StreamOutputType.SURFACE;
        Integer format = (defaultsMask & 2) != 0 ? null : imageFormat;
        StreamOutputType type = (defaultsMask & 4) != 0 ? defaultType : outputType;
        boolean enableSharing = (defaultsMask & 512) != 0 ? false : shareSurface;
        int groupId = (defaultsMask & 1024) != 0 ? -1 : surfaceGroupId;
        // getClass throws NullPointerException when type is null, so a type must be supplied
        // unless bit 4 is set.
        type.getClass();
        OutputConfiguration outputConfiguration;
        // IMAGE_READER is built from format and size only on API 35 and up. On API 26 to 34 it
        // enters the next branch, passes the size check and ends at the unsupported-type failure;
        // below API 26 it reaches the API 26 failure.
        if (type == StreamOutputType.IMAGE_READER && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            if (format == null) {
                Checks.fail("Required value was null.");
                return null;
            }
            if (size == null) {
                Checks.fail("Required value was null.");
                return null;
            }
            outputConfiguration = ImageOutputs.create(format, size);
        } else if (type == defaultType || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (type != defaultType) {
                if (size == null) {
                    Checks.fail("Size must defined when creating a deferred OutputConfiguration.");
                    return null;
                }
                if (type == StreamOutputType.SURFACE_TEXTURE) {
                    outputConfiguration = DeferredOutputs.create(size, SurfaceTexture.class);
                } else if (type == StreamOutputType.SURFACE_VIEW) {
                    outputConfiguration = DeferredOutputs.create(size, SurfaceHolder.class);
                } else if (type == StreamOutputType.MEDIA_CODEC) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                        Checks.fail("OutputType.MEDIA_CODEC requires API 35 or higher.");
                        return null;
                    }
                    outputConfiguration = DeferredOutputs.create(size, MediaCodec.class);
                } else if (type == StreamOutputType.MEDIA_RECORDER) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                        Checks.fail("OutputType.MEDIA_RECORDER requires API 35 or higher.");
                        return null;
                    }
                    outputConfiguration = DeferredOutputs.create(size, MediaRecorder.class);
                } else {
                    Checks.failWith("Unsupported OutputType: ", type);
                    return null;
                }
            } else if (surface == null) {
                Checks.fail("non-null surface!");
                return null;
            } else {
                try {
                    // Group id -1, which is also the default from bit 1024, means no surface
                    // group, so the single-argument constructor is used.
                    if (groupId != -1) {
                        outputConfiguration = new OutputConfiguration(groupId, surface);
                    } else {
                        outputConfiguration = new OutputConfiguration(surface);
                    }
                } catch (Throwable th) {
                    Log.w("CXCP", "Failed to create an OutputConfiguration for " + surface + "!", th);
                    return null;
                }
            }
        } else {
            Checks.fail(TextJoin.around("Deferred OutputConfigurations are not supported on API ", " (requires API 26)", Build.VERSION.SDK_INT));
            return null;
        }
        // Sharing is skipped without a warning below API 26, where only the SURFACE path can reach
        // this point.
        if (enableSharing) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                SurfaceSharing.enable(outputConfiguration);
            }
        }
        // Unlike the other optional settings, a physical camera id below API 28 throws instead of
        // logging.
        if (physicalCameraId != null) {
            int apiLevel = Build.VERSION.SDK_INT;
            if (apiLevel < Build.VERSION_CODES.P) {
                throw new IllegalStateException(TextJoin.around("physicalCameraId is not supported on API ", " (requires API 28)", apiLevel).toString());
            } else if (apiLevel >= Build.VERSION_CODES.P) {
                OutputConfigApi28.setPhysicalCameraId(outputConfiguration, physicalCameraId);
            }
        }
        // Below API 33, mirror mode is not applied, and only a non-zero value is logged, since 0
        // is treated as the default.
        if (mirrorMode != null) {
            int mirrorValue = mirrorMode.value;
            int apiLevel = Build.VERSION.SDK_INT;
            if (apiLevel >= Build.VERSION_CODES.TIRAMISU) {
                OutputConfigApi33.setMirrorMode(outputConfiguration, mirrorValue);
            } else if (mirrorValue != 0) {
                Log.w("CXCP", TextJoin.builderAround("Cannot set mirrorMode to a non-default value on API ", ". This may result in unexpected behavior. Requested ", apiLevel).append(MirrorSetting.describe(mirrorValue)).toString());
            }
        }
        // Same pattern as mirror mode, with 1 as the value accepted silently on older levels.
        if (dynamicRange != null) {
            long rangeValue = dynamicRange.value;
            int apiLevel = Build.VERSION.SDK_INT;
            if (apiLevel >= Build.VERSION_CODES.TIRAMISU) {
                OutputConfigApi33.setDynamicRangeProfile(outputConfiguration, rangeValue);
            } else if (rangeValue != 1L) {
                Log.w("CXCP", TextJoin.builderAround("Cannot set dynamicRangeProfile to a non-default value on API ", ". This may result in unexpected behavior. Requested ", apiLevel).append(DynamicRangeSetting.describe(rangeValue)).toString());
            }
        }
        // The stream use case is dropped without a warning below API 33.
        if (streamUseCase != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            OutputConfigApi33.setStreamUseCase(outputConfiguration, streamUseCase.value);
        }
        // sensorPixelModes must be non-null. On API 31 and up, each element is null-checked by
        // getClass and cast to Integer; below that, the list is only logged.
        if (!sensorPixelModes.isEmpty()) {
            int apiLevel = Build.VERSION.SDK_INT;
            if (apiLevel < Build.VERSION_CODES.S) {
                Log.w("CXCP", "Cannot add sensorPixelModeUsed value on API " + apiLevel + ". This may result in unexpected behavior. Requested " + sensorPixelModes);
            } else {
                for (Object mode : sensorPixelModes) {
                    mode.getClass();
                    outputConfiguration.addSensorPixelModeUsed((Integer) mode);
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            OutputConfigApi28.inspect(outputConfiguration);
        }
        return new OutputConfigHolder(outputConfiguration);
    }

    public static StreamConfig createStreamSpec(int format, int defaultsMask, StreamOutputType outputType,
            DynamicRangeSetting dynamicRange, MirrorSetting mirrorMode, StreamUseCaseSetting streamUseCase,
            StreamOption option, Size size, String cameraId) {
        StreamOutputType defaultType = StreamOutputType.SURFACE;
        // Reads a different set of mask bits than createOutputConfiguration: 8 resets the type to
        // SURFACE, and 64, 128 and 256 clear dynamic range, use case and option. Mirror mode and
        // camera id are never reset here.
        if ((8 & defaultsMask) != 0) {
            outputType = defaultType;
        }
        if ((defaultsMask & 64) != 0) {
            dynamicRange = null;
        }
        if ((defaultsMask & 128) != 0) {
            streamUseCase = null;
        }
        if ((defaultsMask & 256) != 0) {
            option = null;
        }
        // size is required for every type; getClass throws NullPointerException when it is null.
        size.getClass();
        List emptyList = EmptyValues.LIST;
        // SURFACE_TEXTURE and SURFACE_VIEW are always deferred, and MEDIA_CODEC and MEDIA_RECORDER
        // are deferred only on API 35 and up. Both result kinds get an empty list as their last
        // argument.
        boolean deferred = outputType == StreamOutputType.SURFACE_TEXTURE || outputType == StreamOutputType.SURFACE_VIEW
                || ((outputType == StreamOutputType.MEDIA_CODEC || outputType == StreamOutputType.MEDIA_RECORDER)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM);
        if (deferred) {
            return new DeferredStreamConfig(size, format, cameraId, outputType, mirrorMode, dynamicRange, streamUseCase, option, emptyList);
        }
        if (outputType == defaultType) {
            return new SurfaceStreamConfig(size, format, cameraId, mirrorMode, dynamicRange, streamUseCase, option, emptyList);
        }
        // Any other type ends here, including IMAGE_READER, a null type without bit 8, and the
        // media types below API 35.
        Checks.fail("Check failed.");
        return null;
    }

    public static boolean deleteSurroundingText(InputConnection inputConnection, Editable editable, int beforeLength,
            int afterLength, boolean inCodePoints) {
        // Returns false without touching the text when there is no editable, a negative length, no
        // cursor, or a non-empty selection.
        if (editable == null) {
            return false;
        }
        if (beforeLength < 0) {
            return false;
        }
        if (afterLength < 0) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
            return false;
        }
        int start;
        int end;
        if (inCodePoints) {
            // Walk back over code points; -1 marks a broken surrogate pair.
            int remaining = Math.max(beforeLength, 0);
            int length = editable.length();
            start = -1;
            if (selectionStart >= 0 && length >= selectionStart) {
                int position = selectionStart;
                boolean expectHigh = false;
                while (true) {
                    // Example: for text "a", U+1F600, "b" with the cursor at 3 and beforeLength 1,
                    // index 2 is a low surrogate (expectHigh) and index 1 is its high half. The
                    // count then reaches 0 and start becomes 1, so both chars go.
                    if (remaining == 0) {
                        start = position;
                        break;
                    }
                    position--;
                    // Reaching the text start ends the walk: start is 0 if fewer characters exist
                    // than requested, but stays -1 if a low surrogate at index 0 was waiting for
                    // its high half.
                    if (position < 0) {
                        if (!expectHigh) {
                            start = 0;
                        }
                        break;
                    }
                    char charAt = editable.charAt(position);
                    if (expectHigh) {
                        if (!Character.isHighSurrogate(charAt)) {
                            break;
                        }
                        remaining--;
                        expectHigh = false;
                    } else if (!Character.isSurrogate(charAt)) {
                        remaining--;
                    } else if (Character.isHighSurrogate(charAt)) {
                        break;
                    } else {
                        expectHigh = true;
                    }
                }
            }
            // Walk forward over code points the same way.
            remaining = Math.max(afterLength, 0);
            length = editable.length();
            end = -1;
            if (selectionEnd >= 0 && length >= selectionEnd) {
                int position = selectionEnd;
                boolean expectLow = false;
                while (true) {
                    if (remaining == 0) {
                        end = position;
                        break;
                    }
                    // Past the end, end clamps to length, unless a high surrogate at the last
                    // index is still waiting for its low half.
                    if (position >= length) {
                        if (!expectLow) {
                            end = length;
                        }
                        break;
                    }
                    char charAt = editable.charAt(position);
                    if (expectLow) {
                        if (!Character.isLowSurrogate(charAt)) {
                            break;
                        }
                        remaining--;
                        position++;
                        expectLow = false;
                    } else if (!Character.isSurrogate(charAt)) {
                        remaining--;
                        position++;
                    } else if (Character.isLowSurrogate(charAt)) {
                        break;
                    } else {
                        position++;
                        expectLow = true;
                    }
                }
            }
            if (start == -1 || end == -1) {
                return false;
            }
        } else {
            // UTF-16 mode just clamps the offsets to the text and can split a surrogate pair.
            start = Math.max(selectionStart - beforeLength, 0);
            end = Math.min(selectionEnd + afterLength, editable.length());
        }
        // Deletion happens only when at least one AtomicSpan overlaps the range, and the range
        // grows to cover each such span fully so none is partly deleted. With no such span, the
        // method returns false and leaves the text unchanged.
        AtomicSpan[] spans = editable.getSpans(start, end, AtomicSpan.class);
        if (spans != null && spans.length > 0) {
            for (AtomicSpan span : spans) {
                start = Math.min(editable.getSpanStart(span), start);
                end = Math.max(editable.getSpanEnd(span), end);
            }
            start = Math.max(start, 0);
            end = Math.min(end, editable.length());
            // The delete sits inside a batch edit on the connection, so it is treated as one
            // batch.
            inputConnection.beginBatchEdit();
            editable.delete(start, end);
            inputConnection.endBatchEdit();
            return true;
        }
        return false;
    }

    /**
     * Synchronized so concurrent first calls create only one instance; later calls change nothing.
     */
    public static synchronized void ensureInstance() {
        if (instance == null) {
            instance = new SpeechUtils(0);
        }
    }

    public static void validateEntry(OutputWriter match, Map.Entry entry) {
        ExtensionField gnssMeasurement = (ExtensionField) entry.getKey();
        FieldKind pattern = FieldKind.DOUBLE;
        gnssMeasurement.getClass();
        throw null;
    }

    /**
     * Passes data through after a cast, so anything other than a byte array or null throws
     * ClassCastException.
     */
    @Override
    public Object apply(Object data) {
        return (byte[]) data;
    }

    @Override
    public StrategyKind getStrategy() {
        return StrategyKind.DEFAULT;
    }

    @Override
    public LevelKind getLevel() {
        return LevelKind.UNKNOWN;
    }

    /**
     * Looks up the Executor registered under the BackgroundMarker qualifier, fails through
     * getClass with NullPointerException when none is returned, and wraps it in ExecutorWrapper.
     */
    @Override
    public Object create(ComponentSource map) {
        Registry registry = (Registry) map;
        Object obj = registry.get(new QualifiedType(BackgroundMarker.class, Executor.class));
        obj.getClass();
        return new ExecutorWrapper((Executor) obj);
    }

    @Override
    public long getDefaultValue() {
        return -1;
    }

    /**
     * Keeps the order and count of the registrar's components. Each named one is rebuilt with the
     * same fields except its factory, which becomes a DispatchHandler holding the name and the
     * original spec; unnamed ones pass through unchanged.
     */
    @Override
    public List getComponents(ComponentRegistrar componentRegistrar) {
        List<ComponentSpec> components = (List<ComponentSpec>) componentRegistrar.getComponents();
        ArrayList arrayList = new ArrayList();
        for (ComponentSpec component : components) {
            String name = component.name;
            if (name != null) {
                DispatchHandler factory = new DispatchHandler(2, name, component);
                ComponentSpec wrapped = new ComponentSpec(name, component.interfaces, component.dependencies,
                        component.instantiation, component.type, factory, component.events);
                component = wrapped;
            }
            arrayList.add(component);
        }
        return arrayList;
    }

    @Override
    public boolean shouldSkip(Handle handles) {
        return false;
    }

    /**
     * Microseconds from System.nanoTime, a monotonic clock with an arbitrary origin, so values are
     * only meaningful as differences.
     */
    @Override
    public long nowMicros() {
        return System.nanoTime() / 1000;
    }

    @Override
    public FormatKind getFormat() {
        return FormatKind.UNKNOWN;
    }

    /**
     * Microseconds since boot from elapsedRealtimeNanos, which keeps counting during deep sleep,
     * unlike nanoTime.
     */
    @Override
    public long getElapsedMicros() {
        return SystemClock.elapsedRealtimeNanos() / 1000;
    }

    @Override
    public DeviceKind getDeviceType() {
        return DeviceKind.UNKNOWN;
    }

    /**
     * Only LiteMessage subclasses are supported: the schema comes from dynamicMethod(3, null) on
     * the class's default instance. Failures go through ThrowUtils.throwWrapped, other classes go
     * to throwIllegalArgument, and the null returns follow those calls.
     */
    @Override
    public MessageSchemaInfo getMessageInfo(Class cls) {
        if (LiteMessage.class.isAssignableFrom(cls)) {
            try {
                return (MessageSchemaInfo) LiteMessage.getDefaultInstance(cls.asSubclass(LiteMessage.class)).dynamicMethod(3, null);
            } catch (Exception e) {
                ThrowUtils.throwWrapped("Unable to get message info for ".concat(cls.getName()), e);
                return null;
            }
        }
        String message = "Unsupported message type: ".concat(cls.getName());
        ThrowUtils.throwIllegalArgument(message);
        return null;
    }

    @Override
    public boolean isLegacy() {
        return false;
    }

    @Override
    public CaptureResult getCaptureResult() {
        return null;
    }

    @Override
    public ModeKind getMode() {
        return ModeKind.UNKNOWN;
    }

    @Override
    public boolean isMessageType(Class cls) {
        return LiteMessage.class.isAssignableFrom(cls);
    }

    /**
     * Flag 64 is PackageManager.GET_SIGNATURES; a missing package raises NameNotFoundException to
     * the caller.
     */
    public Signature[] getSignatures(PackageManager packageManager, String str) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(str, 64).signatures;
    }

    /**
     * A bundle holding the "google.messenger" key resolves to a null result; any other bundle,
     * including null, is passed through as the task result.
     */
    @Override
    public TaskResult then(Object obj) {
        Bundle bundle = (Bundle) obj;
        int messengerFlag = MessengerConstants.flag;
        return (bundle == null || !bundle.containsKey("google.messenger")) ? TaskResults.of(bundle) : TaskResults.of(null);
    }

    /**
     * Only kind 22 has its own text; every other kind, including all the preset instances, falls
     * back to Object.toString.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 22:
                return "SharingStarted.Eagerly";
            default:
                return super.toString();
        }
    }
}
