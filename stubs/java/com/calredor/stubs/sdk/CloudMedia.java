// Stands in for the cameras' uploaded media files: makes thumbnails (PNG) and video clips (MP4, H.264) of its own.
package com.calredor.stubs.sdk;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * A clip is one picture a second, 48x32, each an H.264 IDR frame of I_PCM macroblocks (raw
 * samples, so any decoder shows it): a bright bar that moves along a background tinted by shade.
 */
final class CloudMedia {
    private static final int MB_W = 3, MB_H = 2, FRAME_MS = 1000;

    static byte[] png(int width, int height, int shade, long time) {
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        int bar = (int) (time / 1000 % width);
        for (int y = 0; y < height; y++) {
            rows.write(0);
            for (int x = 0; x < width; x++) {
                boolean lit = Math.abs(x - bar) < width / 10;
                rows.write(lit ? 240 : 40 + shade % 160);
                rows.write(lit ? 240 : 60 + y * 100 / height);
                rows.write(lit ? 240 : 200 - shade % 160);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            rows.writeTo(z);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        out.writeBytes(chunk("IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2).array()));
        out.writeBytes(chunk("IDAT", idat.toByteArray()));
        out.writeBytes(chunk("IEND", new byte[0]));
        return out.toByteArray();
    }

    private static byte[] chunk(String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        return ByteBuffer.allocate(12 + data.length).putInt(data.length).put(type.getBytes(StandardCharsets.US_ASCII))
                .put(data).putInt((int) crc.getValue()).array();
    }

    private static List<byte[]> samples(int frames, int shade) {
        List<byte[]> samples = new ArrayList<>();
        for (int i = 0; i < frames; i++) {
            byte[] slice = nal(0x65, idrSlice(i, shade));
            samples.add(ByteBuffer.allocate(4 + slice.length).putInt(slice.length).put(slice).array());
        }
        return samples;
    }

    /** A clip as fragmented MP4 for HLS: its init part (ftyp, moov with mvex) or its one media part (moof, mdat). */
    static byte[] fmp4(boolean init, long durationMs, int shade) {
        if (init) {
            byte[] moov = moov(0, nal(0x67, sps()), nal(0x68, pps()), new ArrayList<>(), 0);
            byte[] mvex = box("mvex", full("trex", 0, ints(1, 1, FRAME_MS, 0, 0)));
            return ByteBuffer.allocate(20 + moov.length + mvex.length).put(box("ftyp", "iso6".getBytes(StandardCharsets.US_ASCII), ints(0)))
                    .put(box("moov", java.util.Arrays.copyOfRange(moov, 8, moov.length), mvex)).array();
        }
        List<byte[]> samples = samples((int) Math.max(1, durationMs / FRAME_MS), shade);
        ByteBuffer trun = ByteBuffer.allocate(4 + 8 * samples.size()).putInt(samples.size());
        int mdatBytes = 0;
        for (byte[] s : samples) {
            trun.putInt(FRAME_MS).putInt(s.length);
            mdatBytes += s.length;
        }
        byte[] moof = moof(trun.array(), 0);
        moof = moof(trun.array(), moof.length + 8);
        ByteBuffer out = ByteBuffer.allocate(moof.length + 8 + mdatBytes).put(moof).putInt(8 + mdatBytes).put("mdat".getBytes(StandardCharsets.US_ASCII));
        for (byte[] s : samples) out.put(s);
        return out.array();
    }

    private static byte[] moof(byte[] trun, int dataOffset) {
        byte[] runs = ByteBuffer.allocate(trun.length + 4).put(trun, 0, 4).putInt(dataOffset).put(trun, 4, trun.length - 4).array();
        return box("moof", full("mfhd", 0, ints(1)),
                box("traf", full("tfhd", 0x020000, ints(1)), full("tfdt", 0, ints(0)), full("trun", 0x000301, runs)));
    }

    static byte[] mp4(long durationMs, int shade) {
        byte[] sps = nal(0x67, sps());
        byte[] pps = nal(0x68, pps());
        int frames = (int) Math.max(1, durationMs / FRAME_MS);
        List<byte[]> samples = samples(frames, shade);
        byte[] ftyp = box("ftyp", "isom".getBytes(StandardCharsets.US_ASCII), ints(512),
                "isomiso2avc1mp41".getBytes(StandardCharsets.US_ASCII));
        int mdatBytes = 0;
        for (byte[] s : samples) mdatBytes += s.length;
        byte[] moov = moov(frames, sps, pps, samples, 0);
        moov = moov(frames, sps, pps, samples, ftyp.length + moov.length + 8);
        ByteBuffer out = ByteBuffer.allocate(ftyp.length + moov.length + 8 + mdatBytes);
        out.put(ftyp).put(moov).putInt(8 + mdatBytes).put("mdat".getBytes(StandardCharsets.US_ASCII));
        for (byte[] s : samples) out.put(s);
        return out.array();
    }

    private static byte[] moov(int frames, byte[] sps, byte[] pps, List<byte[]> samples, int mdatOffset) {
        int duration = frames * FRAME_MS, w = MB_W * 16, h = MB_H * 16;
        int[] matrix = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
        byte[] mvhd = full("mvhd", 0, ints(0, 0, 1000, duration, 0x10000), shorts(0x100, 0), ints(0, 0), ints(matrix),
                ints(0, 0, 0, 0, 0, 0, 2));
        byte[] tkhd = full("tkhd", 7, ints(0, 0, 1, 0, duration, 0, 0), shorts(0, 0, 0, 0), ints(matrix), ints(w << 16, h << 16));
        byte[] mdhd = full("mdhd", 0, ints(0, 0, 1000, duration), shorts(0x55C4, 0));
        byte[] hdlr = full("hdlr", 0, ints(0), "vide".getBytes(StandardCharsets.US_ASCII), ints(0, 0, 0),
                "VideoHandler\0".getBytes(StandardCharsets.US_ASCII));
        byte[] avcC = box("avcC", new byte[]{1, sps[1], sps[2], sps[3], (byte) 0xFF, (byte) 0xE1}, shorts(sps.length), sps,
                new byte[]{1}, shorts(pps.length), pps);
        byte[] avc1 = box("avc1", new byte[6], shorts(1, 0, 0), ints(0, 0, 0), shorts(w, h), ints(0x480000, 0x480000, 0),
                shorts(1), new byte[32], shorts(0x18, 0xFFFF), avcC);
        int[] sizes = new int[samples.size()];
        for (int i = 0; i < sizes.length; i++) sizes[i] = samples.get(i).length;
        byte[] stbl = box("stbl",
                full("stsd", 0, ints(1), avc1),
                full("stts", 0, ints(1, frames, FRAME_MS)),
                full("stsc", 0, ints(1, 1, frames, 1)),
                full("stsz", 0, ints(0, frames), ints(sizes)),
                full("stco", 0, ints(1, mdatOffset)));
        byte[] minf = box("minf", full("vmhd", 1, shorts(0, 0, 0, 0)),
                box("dinf", full("dref", 0, ints(1), full("url ", 1))), stbl);
        return box("moov", mvhd, box("trak", tkhd, box("mdia", mdhd, hdlr, minf)));
    }

    /** Baseline profile, level 1, POC type 2, MB_W x MB_H macroblocks. */
    private static byte[] sps() {
        Bits b = new Bits();
        b.u(8, 66).u(8, 0xC0).u(8, 10).ue(0).ue(0).ue(2).ue(1).u(1, 0).ue(MB_W - 1).ue(MB_H - 1).u(1, 1).u(1, 1).u(1, 0).u(1, 0);
        return b.trailing();
    }

    private static byte[] pps() {
        Bits b = new Bits();
        b.ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0).se(0).se(0).se(0).u(1, 1).u(1, 0).u(1, 0);
        return b.trailing();
    }

    private static byte[] idrSlice(int frame, int shade) {
        Bits b = new Bits();
        b.ue(0).ue(7).ue(0).u(4, 0).ue(frame % 2).u(1, 0).u(1, 0).se(0).ue(1);
        for (int mb = 0; mb < MB_W * MB_H; mb++) {
            int mbX = mb % MB_W, mbY = mb / MB_W;
            b.ue(25).align();
            for (int y = 0; y < 16; y++) {
                for (int x = 0; x < 16; x++) {
                    int px = mbX * 16 + x;
                    b.u(8, Math.abs(px - frame * 4 % (MB_W * 16)) < 4 ? 235 : 40 + (mbY * 16 + y) * 2);
                }
            }
            for (int i = 0; i < 64; i++) b.u(8, 16 + shade % 224);
            for (int i = 0; i < 64; i++) b.u(8, 240 - shade % 224);
        }
        return b.trailing();
    }

    /** NAL unit with its header, and emulation prevention bytes inserted. */
    private static byte[] nal(int header, byte[] rbsp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header);
        int zeros = 0;
        for (byte v : rbsp) {
            if (zeros >= 2 && (v & 0xFF) <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(v);
            zeros = v == 0 ? zeros + 1 : 0;
        }
        return out.toByteArray();
    }

    private static byte[] box(String type, byte[]... parts) {
        int length = 8;
        for (byte[] p : parts) length += p.length;
        ByteBuffer b = ByteBuffer.allocate(length).putInt(length).put(type.getBytes(StandardCharsets.US_ASCII));
        for (byte[] p : parts) b.put(p);
        return b.array();
    }

    private static byte[] full(String type, int flags, byte[]... parts) {
        byte[][] all = new byte[parts.length + 1][];
        all[0] = ints(flags);
        System.arraycopy(parts, 0, all, 1, parts.length);
        return box(type, all);
    }

    private static byte[] ints(int... values) {
        ByteBuffer b = ByteBuffer.allocate(4 * values.length);
        for (int v : values) b.putInt(v);
        return b.array();
    }

    private static byte[] shorts(int... values) {
        ByteBuffer b = ByteBuffer.allocate(2 * values.length);
        for (int v : values) b.putShort((short) v);
        return b.array();
    }

    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current, count;

        Bits u(int bits, int value) {
            for (int i = bits - 1; i >= 0; i--) {
                current = current << 1 | (value >>> i & 1);
                if (++count == 8) {
                    out.write(current);
                    current = count = 0;
                }
            }
            return this;
        }

        Bits ue(int value) {
            int length = 32 - Integer.numberOfLeadingZeros(value + 1);
            return u(length - 1, 0).u(length, value + 1);
        }

        Bits se(int value) {
            return ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        Bits align() {
            while (count != 0) u(1, 0);
            return this;
        }

        byte[] trailing() {
            u(1, 1).align();
            return out.toByteArray();
        }
    }
}
