/*
 * Changes the speed and pitch of interleaved 16-bit audio in two stages that share the buffers
 * held here. processStreamInput first time-stretches inputBuffer by speed/pitch. It finds a pitch
 * period with findPitchPeriod, on raw mono input or on averages from downSampleInput, then drops
 * or repeats that period with an overlapAdd cross-fade, appending to outputBuffer through
 * copyToOutput and ensureCapacity. It then resamples the frames it just appended by rate*pitch
 * with linear interpolation, staging them in pitchBuffer. Unconsumed input frames, one trailing
 * pitch frame, the previous period and the resampling counters all carry over between calls, so
 * one instance must see the stream in order.
 */
package app.ads;

import java.util.Arrays;

import com.google.android.exoplayer2.util.Assertions;

public final class PitchTimeStretcher {
    /**
     * Frame counts held in inputBuffer, outputBuffer and pitchBuffer; every position here is in
     * frames and becomes a sample index when multiplied by channels.
     */
    public int inputFrames;
    public int outputFrames;
    public int pitchFrames;
    /**
     * Input-frame counter within one resampling cycle of inputRate frames; reset to 0 together
     * with newRatePosition when the cycle completes.
     */
    public int oldRatePosition;
    /**
     * Frames still to copy unchanged before the next pitch search; set after a full-period
     * overlap-add so that input and output frames average out to the speed ratio.
     */
    public int remainingInputToCopy;
    /**
     * Output-frame counter within the same resampling cycle, reaching outputRate when the input
     * counter reaches inputRate.
     */
    public int newRatePosition;
    /**
     * Period found by the previous search, 0 until the first one; may be reused when the new match
     * looks unreliable.
     */
    public int prevPeriod;
    /**
     * Average per-frame difference of the best and of the worst candidate period from the latest
     * findPitchPeriod call.
     */
    public int minDiff;
    public int prevMinDiff;
    public int maxDiff;
    public final int sampleRate;
    public final int channels;
    public final float speed;
    public final float pitch;
    /**
     * Input rate over output rate; multiplied by pitch it gives the resampling ratio.
     */
    public final float rate;
    /**
     * Search bounds in frames for pitches from 400 Hz down to 65 Hz; at 44100 Hz they are 110 and
     * 678.
     */
    public final int minPeriod;
    public final int maxPeriod;
    /**
     * Two of the longest periods, the span each search compares; 1356 frames at 44100 Hz. Input is
     * processed only while this many frames lie ahead.
     */
    public final int maxRequiredFrames;
    /**
     * Mono, one averaged value per group, sized for skip 1.
     */
    public final short[] downSampleBuffer;
    public short[] inputBuffer;
    public short[] outputBuffer;
    public short[] pitchBuffer;

    public PitchTimeStretcher(int sampleRate, int channels, float speed, float pitch, int outputSampleRate) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.speed = speed;
        this.pitch = pitch;
        this.rate = (float) sampleRate / outputSampleRate;
        this.minPeriod = sampleRate / 400;
        this.maxPeriod = sampleRate / 65;
        this.maxRequiredFrames = this.maxPeriod * 2;
        this.downSampleBuffer = new short[this.maxRequiredFrames];
        // Buffers start at one search span and are replaced by larger copies through
        // ensureCapacity.
        this.inputBuffer = new short[this.maxRequiredFrames * channels];
        this.outputBuffer = new short[this.maxRequiredFrames * channels];
        this.pitchBuffer = new short[this.maxRequiredFrames * channels];
    }

    /**
     * Appends frameCount frames starting at frame position of samples, growing outputBuffer first.
     */
    public final void copyToOutput(short[] samples, int position, int frameCount) {
        short[] output = this.outputBuffer = ensureCapacity(this.outputBuffer, this.outputFrames, frameCount);
        int channelCount = this.channels;
        System.arraycopy(samples, position * channelCount, output, this.outputFrames * channelCount, channelCount * frameCount);
        this.outputFrames += frameCount;
    }

    // Averages groups of samples into the down-sample buffer to speed up pitch detection.
    public final void downSampleInput(short[] samples, int position, int skip) {
        // Covers one search span. Each value averages skip frames across all channels, so stereo
        // with skip 1 just mixes to mono. At 44100 Hz stereo, skip 11 gives 123 values of 22
        // samples each.
        int frameCount = this.maxRequiredFrames / skip;
        int channelCount = this.channels;
        int samplesPerValue = skip * channelCount;
        int start = position * channelCount;
        for (int index = 0; index < frameCount; index++) {
            int sum = 0;
            for (int offset = 0; offset < samplesPerValue; offset++) {
                sum += samples[index * samplesPerValue + start + offset];
            }
            int average = sum / samplesPerValue;
            this.downSampleBuffer[index] = (short) average;
        }
    }

    // Grows the buffer by half its frame capacity plus the extra frames when they would not fit.
    public final short[] ensureCapacity(short[] buffer, int frameCount, int additionalFrames) {
        int length = buffer.length;
        int channelCount = this.channels;
        int capacityFrames = length / channelCount;
        if (frameCount + additionalFrames <= capacityFrames) {
            return buffer;
        }
        // Example: a stereo buffer of 2712 samples holds 1356 frames; needing 10 more frames gives
        // (2034 + 10) * 2 = 4088 samples. Arrays.copyOf keeps the existing samples in a new array,
        // which is why callers assign the result back.
        return Arrays.copyOf(buffer, (capacityFrames * 3 / 2 + additionalFrames) * channelCount);
    }

    // Returns the period with the smallest average difference and records the min and max differences.
    public final int findPitchPeriod(short[] samples, int position, int fromPeriod, int toPeriod) {
        // Reads samples as a single channel from frame position, up to 2 * toPeriod frames;
        // callers pass mono input or the mono down-sample buffer.
        int start = position * this.channels;
        // With bestPeriod 0 the first candidate always wins (diff * 0 < period), and with
        // worstDiff 0 any nonzero difference replaces the initial worst.
        int bestDiff = 1;
        int worstPeriod = 255;
        int bestPeriod = 0;
        int worstDiff = 0;
        for (int period = fromPeriod; period <= toPeriod; period++) {
            int diff = 0;
            for (int offset = 0; offset < period; offset++) {
                diff += Math.abs(samples[start + offset] - samples[start + period + offset]);
            }
            // Compares diff/period with bestDiff/bestPeriod by cross-multiplying, since longer
            // periods sum more terms and must be normalised.
            if (diff * bestPeriod < bestDiff * period) {
                bestPeriod = period;
                bestDiff = diff;
            }
            if (diff * worstPeriod > worstDiff * period) {
                worstPeriod = period;
                worstDiff = diff;
            }
        }
        // If every candidate differs by zero, worstDiff stays 0 and so does maxDiff.
        this.minDiff = bestDiff / bestPeriod;
        this.maxDiff = worstDiff / worstPeriod;
        return bestPeriod;
    }

    public final void processStreamInput() {
        int originalOutputFrames = this.outputFrames;
        float speedValue = this.speed;
        float pitchValue = this.pitch;
        // Stretching by speed/pitch leaves room for resampling by rate*pitch, which also changes
        // length; speed 1, pitch 2 first stretches to twice the length, then resampling halves it.
        float speedRatio = speedValue / pitchValue;
        float rateRatio = this.rate * pitchValue;
        double speedRatioDouble = speedRatio;
        if (!(speedRatioDouble > 1.00001) && !(speedRatioDouble < 0.99999)) {
            // Speed is effectively unchanged: pass the input through.
            copyToOutput(this.inputBuffer, 0, this.inputFrames);
            this.inputFrames = 0;
        } else {
            int availableFrames = this.inputFrames;
            // Nothing is stretched until a full search span is buffered; shorter input waits for a
            // later call.
            if (availableFrames >= this.maxRequiredFrames) {
                int position = 0;
                do {
                    int remaining = this.remainingInputToCopy;
                    // Frames owed from an earlier overlap-add are copied verbatim, at most one
                    // span per pass.
                    if (remaining > 0) {
                        int count = Math.min(this.maxRequiredFrames, remaining);
                        copyToOutput(this.inputBuffer, position, count);
                        this.remainingInputToCopy -= count;
                        position += count;
                    } else {
                        short[] samples = this.inputBuffer;
                        int rateHz = this.sampleRate;
                        int skip;
                        // skip brings the search signal near 4000 Hz; 44100 Hz gives skip 11.
                        if (rateHz > 4000) {
                            skip = rateHz / 4000;
                        } else {
                            skip = 1;
                        }
                        int period;
                        if (this.channels == 1 && skip == 1) {
                            period = findPitchPeriod(samples, position, this.minPeriod, this.maxPeriod);
                        } else {
                            downSampleInput(samples, position, skip);
                            // Coarse search with bounds divided by skip; at 44100 Hz that is 10 to
                            // 61.
                            period = findPitchPeriod(this.downSampleBuffer, 0, this.minPeriod / skip, this.maxPeriod / skip);
                            if (skip != 1) {
                                // Refine the coarse period around the down-sampled estimate.
                                int scaledPeriod = period * skip;
                                // Example: coarse 20 with skip 11 gives 220, refined over 176 to
                                // 264 within minPeriod and maxPeriod.
                                int margin = skip * 4;
                                int lowPeriod = scaledPeriod - margin;
                                int highPeriod = scaledPeriod + margin;
                                int minimum = this.minPeriod;
                                if (lowPeriod < minimum) {
                                    lowPeriod = minimum;
                                }
                                int maximum = this.maxPeriod;
                                if (highPeriod > maximum) {
                                    highPeriod = maximum;
                                }
                                if (this.channels == 1) {
                                    period = findPitchPeriod(samples, position, lowPeriod, highPeriod);
                                } else {
                                    // With several channels, skip 1 mixes them to mono at full
                                    // rate for the fine search.
                                    downSampleInput(samples, position, 1);
                                    period = findPitchPeriod(this.downSampleBuffer, 0, lowPeriod, highPeriod);
                                }
                            }
                        }
                        int currentMinDiff = this.minDiff;
                        int currentMaxDiff = this.maxDiff;
                        int usedPeriod;
                        // Keeps the previous period when the new match is weak: best and worst
                        // differ by at most 3x and the best is over 1.5x the previous best. Needs
                        // a nonzero minDiff and an earlier period.
                        if (currentMinDiff != 0 && this.prevPeriod != 0 && currentMaxDiff <= currentMinDiff * 3 && currentMinDiff * 2 > this.prevMinDiff * 3) {
                            usedPeriod = this.prevPeriod;
                        } else {
                            usedPeriod = period;
                        }
                        // History stores the newly found period rather than the reused one.
                        this.prevMinDiff = currentMinDiff;
                        this.prevPeriod = period;
                        if (speedRatioDouble > 1.0) {
                            // Speed up: skip a pitch period by overlap-adding it onto the next one.
                            short[] input = this.inputBuffer;
                            int newFrames;
                            // From ratio 2 the blend shrinks so period + newFrames input yield
                            // newFrames output: ratio 3, period 200 gives 100 frames from 300.
                            if (speedRatio >= 2.0F) {
                                newFrames = (int) (usedPeriod / (speedRatio - 1.0F));
                            } else {
                                // Below 2 a full period is blended and extra frames queued: ratio
                                // 1.5, period 200 turns 400 frames into 200, then copies 200, so
                                // 600 in give 400 out.
                                this.remainingInputToCopy = (int) ((2.0F - speedRatio) * usedPeriod / (speedRatio - 1.0F));
                                newFrames = usedPeriod;
                            }
                            short[] output = this.outputBuffer = ensureCapacity(this.outputBuffer, this.outputFrames, newFrames);
                            // Fades out the period at position while fading in the next, dropping
                            // one period of input.
                            overlapAdd(newFrames, this.channels, output, this.outputFrames, input, position, input, position + usedPeriod);
                            this.outputFrames += newFrames;
                            position = usedPeriod + newFrames + position;
                        } else {
                            // Slow down: repeat a pitch period, blending it with the one before.
                            short[] input = this.inputBuffer;
                            int newFrames;
                            // Below 0.5 only a short blend is added: ratio 0.25, period 200 gives
                            // newFrames 66, outputting 266 frames for 66 consumed.
                            if (speedRatio < 0.5F) {
                                newFrames = (int) (usedPeriod * speedRatio / (1.0F - speedRatio));
                            } else {
                                // Otherwise a full period is repeated and extra frames queued:
                                // ratio 0.75, period 200 outputs 400 for 200 consumed, then copies
                                // 400, so 600 in give 800 out.
                                this.remainingInputToCopy = (int) ((2.0F * speedRatio - 1.0F) * usedPeriod / (1.0F - speedRatio));
                                newFrames = usedPeriod;
                            }
                            short[] currentOutput = this.outputBuffer;
                            int currentOutputFrames = this.outputFrames;
                            int totalFrames = usedPeriod + newFrames;
                            short[] output = this.outputBuffer = ensureCapacity(currentOutput, currentOutputFrames, totalFrames);
                            int channelCount = this.channels;
                            // The period is copied unchanged, then a blend fading from the next
                            // period back into this one follows, so the period plays twice.
                            System.arraycopy(input, position * channelCount, output, this.outputFrames * channelCount, channelCount * usedPeriod);
                            overlapAdd(newFrames, this.channels, this.outputBuffer, this.outputFrames + usedPeriod, input, position + usedPeriod, input, position);
                            this.outputFrames += totalFrames;
                            // Only newFrames are consumed, so the next pass starts inside audio
                            // already output.
                            position += newFrames;
                        }
                    }
                } while (this.maxRequiredFrames + position <= availableFrames);
                // Unconsumed frames move to the front of inputBuffer for the next call.
                int leftoverFrames = this.inputFrames - position;
                short[] input = this.inputBuffer;
                int channelCount = this.channels;
                System.arraycopy(input, position * channelCount, input, 0, channelCount * leftoverFrames);
                this.inputFrames = leftoverFrames;
            }
        }
        // Resampling touches only frames appended during this call, and only when rate*pitch is
        // not 1.
        if (rateRatio != 1.0F && this.outputFrames != originalOutputFrames) {
            // Resample the newly produced output to apply the rate change.
            int inputRate = this.sampleRate;
            int outputRate = (int) (inputRate / rateRatio);
            // Halving keeps both counters at most 16384, so their cross-products fit in an int.
            // Example: 44100 with ratio 2 yields 5512 and 11025; integer halving can shift the
            // ratio slightly.
            while (outputRate > 16384 || inputRate > 16384) {
                outputRate /= 2;
                inputRate /= 2;
            }
            int framesToMove = this.outputFrames - originalOutputFrames;
            // New output goes after any frame kept from the previous call, and outputFrames is
            // rewound so resampled frames take its place.
            short[] pitchSamples = this.pitchBuffer = ensureCapacity(this.pitchBuffer, this.pitchFrames, framesToMove);
            short[] output = this.outputBuffer;
            int channelCount = this.channels;
            System.arraycopy(output, originalOutputFrames * channelCount, pitchSamples, this.pitchFrames * channelCount, channelCount * framesToMove);
            this.outputFrames = originalOutputFrames;
            this.pitchFrames += framesToMove;
            int position = 0;
            int frameCount;
            int lastPosition;
            while (true) {
                frameCount = this.pitchFrames;
                lastPosition = frameCount - 1;
                // Each step pairs frame position with position + 1, so the last frame stays
                // unconsumed.
                if (position >= lastPosition) {
                    break;
                }
                int nextOldPosition;
                int currentNewPosition;
                while (true) {
                    nextOldPosition = this.oldRatePosition + 1;
                    currentNewPosition = this.newRatePosition;
                    // Emits frames while the output time newRatePosition/outputRate is before the
                    // next input time (oldRatePosition + 1)/inputRate.
                    if (nextOldPosition * outputRate <= currentNewPosition * inputRate) {
                        break;
                    }
                    this.outputBuffer = ensureCapacity(this.outputBuffer, this.outputFrames, 1);
                    int channel = 0;
                    while (true) {
                        int channelTotal = this.channels;
                        if (channel >= channelTotal) {
                            break;
                        }
                        short[] target = this.outputBuffer;
                        int targetIndex = this.outputFrames * channelTotal + channel;
                        short[] source = this.pitchBuffer;
                        int sourceIndex = position * channelTotal + channel;
                        short left = source[sourceIndex];
                        short right = source[sourceIndex + channelTotal];
                        // width always equals outputRate and ratio is the distance to the next
                        // input frame, so left gets ratio/width. Example: inputRate 2, outputRate
                        // 1 emits the left frame of every second pair.
                        int newPosition = this.newRatePosition * inputRate;
                        int oldPosition = this.oldRatePosition;
                        int nextPosition = (oldPosition + 1) * outputRate;
                        int ratio = nextPosition - newPosition;
                        int width = nextPosition - oldPosition * outputRate;
                        target[targetIndex] = (short) (((width - ratio) * right + left * ratio) / width);
                        channel++;
                    }
                    this.newRatePosition++;
                    this.outputFrames++;
                }
                this.oldRatePosition = nextOldPosition;
                // After inputRate input frames exactly outputRate output frames exist, so both
                // counters restart at 0.
                if (nextOldPosition == inputRate) {
                    this.oldRatePosition = 0;
                    Assertions.checkState(currentNewPosition == outputRate);
                    this.newRatePosition = 0;
                }
                position++;
            }
            // With one frame buffered there is nothing to shift.
            if (lastPosition == 0) {
                return;
            }
            short[] source = this.pitchBuffer;
            int channelTotal = this.channels;
            // The last frame stays at the front of pitchBuffer as the left side of the next call's
            // first pair.
            System.arraycopy(source, lastPosition * channelTotal, source, 0, (frameCount - lastPosition) * channelTotal);
            this.pitchFrames -= lastPosition;
            return;
        }
    }

    // Cross-fades frameCount frames from rampDown into rampUp and writes them to out.
    public static void overlapAdd(int frameCount, int channelCount, short[] out, int outPosition, short[] rampDown, int rampDownPosition, short[] rampUp, int rampUpPosition) {
        // Integer linear weights: with frameCount 4, rampDown gets 4/4, 3/4, 2/4, 1/4 and rampUp
        // 0/4 to 3/4. frameCount 0 writes nothing.
        for (int channel = 0; channel < channelCount; channel++) {
            int outIndex = outPosition * channelCount + channel;
            int rampUpIndex = rampUpPosition * channelCount + channel;
            int rampDownIndex = rampDownPosition * channelCount + channel;
            for (int frame = 0; frame < frameCount; frame++) {
                int fadingPart = (frameCount - frame) * rampDown[rampDownIndex];
                out[outIndex] = (short) ((rampUp[rampUpIndex] * frame + fadingPart) / frameCount);
                outIndex += channelCount;
                rampDownIndex += channelCount;
                rampUpIndex += channelCount;
            }
        }
    }
}
