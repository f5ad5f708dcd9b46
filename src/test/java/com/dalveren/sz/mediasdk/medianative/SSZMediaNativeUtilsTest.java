package com.dalveren.sz.mediasdk.medianative;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The buffer forms of the media helpers: PCM volume and NV21 to I420.
 */
public class SSZMediaNativeUtilsTest {

    @Test
    public void volumeScalesSixteenBitSamplesAndClips() {
        ByteBuffer pcm = ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN);
        pcm.putShort((short) 1000).putShort((short) -1000).putShort((short) 30000);
        SSZMediaNativeUtils.directBufferSetVolume(pcm, 0, 6, 150, 1);
        assertEquals(1500, pcm.getShort(0));
        assertEquals(-1500, pcm.getShort(2));
        assertEquals(Short.MAX_VALUE, pcm.getShort(4));
    }

    @Test
    public void nv21ChromaIsSplitIntoUThenVPlanes() {
        // 2x2 frame: four luma bytes, then one V/U pair.
        ByteBuffer nv21 = ByteBuffer.wrap(new byte[]{1, 2, 3, 4, 9, 8});
        ByteBuffer i420 = ByteBuffer.allocate(6);
        SSZMediaNativeUtils.directByteBufferToI420(nv21, i420, 2, 2);
        assertArrayEquals(new byte[]{1, 2, 3, 4, 8, 9}, i420.array());
    }
}
