/*
 * Growable single-producer single-consumer queue built on AtomicReferenceArray segments. offer
 * writes an element and then publishes the advanced producer index; poll clears each slot it takes
 * and advances the consumer index. When the producer finds no room, it links a new segment from
 * the old segment's extra last slot and leaves jumpMarker where its element would have gone, so
 * poll switches segments there. offer touches only producer fields and poll only consumer fields,
 * without locking, so each side must stay on one thread.
 */
package app.queue;

import io.reactivex.rxjava3.annotations.Nullable;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import time.units.RoundingUtil;

import queueing.StringDecoder;

public final class SpscQueue<T> implements StringDecoder {

    /**
     * Upper bound on how far ahead offer probes for a free slot, read once from a system property
     * with default 4096.
     */
    public final static int maxLookaheadStep = Integer.getInteger("jctools.spsc.max.lookahead.step",
            4096);
    /**
     * Sentinel compared by identity; only offer's resize path stores it, telling poll to follow
     * the link to the next segment.
     */
    public final static Object jumpMarker = new Object();

    public final AtomicLong producerIndex = new AtomicLong();
    public final AtomicLong consumerIndex = new AtomicLong();

    public AtomicReferenceArray<Object> producerBuffer;
    public final int producerMask;
    public int lookAheadStep;

    public AtomicReferenceArray<Object> consumerBuffer;
    public final int consumerMask;
    public long producerLimit;

    public SpscQueue(final int capacity) {
        // Example: if nextPowerOfTwo(max(8, 10)) yields 16, the array has 17 slots, the mask is
        // 15, lookAheadStep is min(4, 4096) = 4 and producerLimit starts at 14; slot 16 is never
        // reached by index & mask and holds the link to the next segment.
        final int actualCapacity = RoundingUtil.nextPowerOfTwo(Math.max(8, capacity));
        final int buffer = actualCapacity + 1;

        AtomicReferenceArray<Object> buffer1 = new AtomicReferenceArray<Object>(buffer);
        producerBuffer = buffer1;
        producerMask = actualCapacity - 1;
        this.lookAheadStep = Math.min(actualCapacity / 4, maxLookaheadStep);

        consumerBuffer = buffer1;
        consumerMask = producerMask;

        producerLimit = consumerMask - 1;

        setProducerIndex(0);
    }

    /**
     * The element is stored before the index is published, both with ordered lazySet, so a reader
     * that sees the new index also sees the element.
     */
    public final void storeAndAdvance(final AtomicReferenceArray<Object> buffer, final Object value, final long producerIndex, final int offset) {
        buffer.lazySet(offset, value);
        setProducerIndex(producerIndex + 1);
    }

    @Override
    public final boolean isEmpty() {
        return producerIndex.get() == consumerIndex.get();
    }

    @Override
    public final boolean offer(final Object o) {
        if (null == o) {
            // Reached only for null, and requireNonNull then throws NullPointerException, because
            // poll uses null to mean an empty slot.
            Objects.requireNonNull(o, "Null is not a valid element");
        }

        final AtomicReferenceArray<Object> buffer = producerBuffer;
        final long producerIndex = this.producerIndex.get();
        final int offset = (int) producerIndex & producerMask;

        // Below producerLimit the slots ahead are known to be free, so no probe is needed.
        if (producerIndex < producerLimit) {
            storeAndAdvance(buffer, o, producerIndex, offset);
            return true;
        } else {
            final long lookAheadElementOffset = producerIndex + lookAheadStep;
            // Probes lookAheadStep slots ahead; if that slot is empty, the limit moves just before
            // it. With the example, index 14 and step 4 check slot 18 & 15 = 2 and set the limit
            // to 17.
            if (null == buffer.get((int) (lookAheadElementOffset) & producerMask)) {
                producerLimit = lookAheadElementOffset - 1; // joy, there's plenty of
                // room
                storeAndAdvance(buffer, o, producerIndex, offset);
                return true;
            } else if (null == buffer.get(((int) (producerIndex + 1)) & producerMask)) {
                storeAndAdvance(buffer, o, producerIndex, offset);
                return true;
            } else {
                // buffer is full, need to resize
                final int newBufferLength = buffer.length();
                // The new segment has the same length and mask, so the element keeps its offset
                // and poll finds it at that offset after switching.
                final AtomicReferenceArray<Object> newBuffer = new AtomicReferenceArray<>(newBufferLength);
                producerBuffer = newBuffer;
                // Lets the producer fill the new segment up to one slot short of a full lap before
                // probing again.
                producerLimit = producerIndex + producerMask - 1;

                // store the element that was meant for the buffer we try to write to.
                newBuffer.lazySet(offset, o);

                // create a special jumpMarker object that will indicate that consumer should check
                // next consumerBuffer
                // the jumpMarker object *is* the indicator, storing it instead of element effectively
                // stores the
                // consumerBuffer
                buffer.lazySet(buffer.length() - 1, newBuffer);
                // Written after the element and the link, so once poll sees the marker, both the
                // link and the new segment's element are already visible.
                buffer.lazySet(offset, jumpMarker);

                // invoke storeAndAdvance manually to avoid trying to set the producer limit.
                setProducerIndex(producerIndex + 1);
                return true;
            }
        }
    }

    @Override
    @Nullable
    public final T poll() {
        AtomicReferenceArray<Object> buffer = consumerBuffer;
        final long consumerIndex = this.consumerIndex.get();
        final int offset = (int) consumerIndex & consumerMask;
        // consumerMask equals producerMask, so both sides map an index to the same slot.
        final Object referenceArray = buffer.get(offset);

        final boolean isNextBuffer = referenceArray == jumpMarker;
        Object result;

        if (null != referenceArray && !isNextBuffer) {
            result = referenceArray;
            // Clearing the slot before advancing the index is what lets offer's null probes treat
            // it as free again.
            buffer.lazySet(offset, null);
            this.consumerIndex.lazySet(consumerIndex + 1);
        } else if (isNextBuffer) {

            // The link sits in the extra slot at consumerMask + 1; it is cleared after reading so
            // the old segment no longer references the new one.
            final AtomicReferenceArray<Object> nextBufferArray = (AtomicReferenceArray<Object>) buffer.get(consumerMask + 1);

            buffer.lazySet(consumerMask + 1, null);

            buffer = nextBufferArray;
            consumerBuffer = nextBufferArray;

            final Object element = buffer.get(offset);
            result = element;

            // If the new segment's slot is still empty, null is returned and the index stays, so
            // the next poll retries in the new segment.
            if (element != null) {
                buffer.lazySet(offset, null);
                this.consumerIndex.lazySet(consumerIndex + 1);

            }

        } else {
            // An empty slot means no element has been published at this index yet.
            result = null;
        }

        return (T) result;
    }

    /**
     * Polls repeatedly, discarding elements, until a poll returns null and the two indices are
     * equal.
     */
    @Override
    public final void clear() {
        while (poll() != null || !isEmpty()) ;
    }

    /**
     * lazySet publishes the index with ordered rather than fully fenced semantics; callers store
     * the element first.
     */
    public final void setProducerIndex(final long newIndex) {
        producerIndex.lazySet(newIndex);
    }


}
