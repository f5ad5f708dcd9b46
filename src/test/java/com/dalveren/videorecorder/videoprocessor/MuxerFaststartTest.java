package com.dalveren.videorecorder.videoprocessor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Moving the MP4 index in front of the media data after muxing.
 */
public class MuxerFaststartTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static byte[] box(String type, byte[] payload) {
        ByteBuffer b = ByteBuffer.allocate(8 + payload.length);
        b.putInt(8 + payload.length).put(type.getBytes(StandardCharsets.US_ASCII)).put(payload);
        return b.array();
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    /** A moov whose one track has an stco table with the given chunk offsets. */
    private static byte[] moov(int... offsets) {
        ByteBuffer stco = ByteBuffer.allocate(8 + 4 * offsets.length).putInt(0).putInt(offsets.length);
        for (int offset : offsets) {
            stco.putInt(offset);
        }
        byte[] stbl = box("stbl", box("stco", stco.array()));
        return box("moov", box("trak", box("mdia", box("minf", stbl))));
    }

    @Test
    public void movesMoovBeforeMdatAndShiftsChunkOffsets() throws Exception {
        byte[] ftyp = box("ftyp", "isom".getBytes(StandardCharsets.US_ASCII));
        byte[] mdat = box("mdat", new byte[]{1, 2, 3, 4, 5, 6});
        int firstChunk = ftyp.length + 8;
        byte[] moov = moov(firstChunk, firstChunk + 3);
        File file = folder.newFile("out.mp4");
        Files.write(file.toPath(), concat(ftyp, mdat, moov));

        assertTrue(Muxer.Mp4Faststart.rewrite(file));

        byte[] expected = concat(ftyp, moov(firstChunk + moov.length, firstChunk + 3 + moov.length), mdat);
        byte[] actual = Files.readAllBytes(file.toPath());
        assertArrayEquals(expected, actual);
        // The first chunk offset now points at the first media byte.
        assertEquals(1, actual[firstChunk + moov.length]);
    }

    @Test
    public void leavesAFaststartFileAloneAndRefusesOneWithoutMoov() throws Exception {
        byte[] ftyp = box("ftyp", "isom".getBytes(StandardCharsets.US_ASCII));
        byte[] mdat = box("mdat", new byte[]{7, 8});
        byte[] ready = concat(ftyp, moov(ftyp.length + 8), mdat);
        File file = folder.newFile("ready.mp4");
        Files.write(file.toPath(), ready);
        assertTrue(Muxer.Mp4Faststart.rewrite(file));
        assertArrayEquals(ready, Files.readAllBytes(file.toPath()));

        File broken = folder.newFile("broken.mp4");
        Files.write(broken.toPath(), concat(ftyp, mdat));
        assertFalse(Muxer.Mp4Faststart.rewrite(broken));
    }
}
