/*
 * Decodes uploaded bytes into ARGB images with ImageIO, changes them with fixed per-pixel
 * arithmetic (grey, tint, posterize, saturation, a contrast stretch, bilinear resize, a
 * border-colour cut-out and a centre-ellipse blend), and encodes them back as PNG or JPEG. Most
 * operations go through map, which applies a function to each packed ARGB pixel. Those built on it
 * carry the alpha byte through, except cutOut, which sets background pixels to 0. mp4 encodes each
 * frame as JPEG and packs the frames into one mdat box. It builds the moov index twice, so that
 * the chunk offset in stco points past ftyp, moov and the mdat header to the first frame.
 */
package com.evletor.cloudstub;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.function.IntUnaryOperator;

import javax.imageio.ImageIO;

/**
 * Stand-in for the AI image work of the cloud services (see CloudStub): plain pixel operations on
 * the uploaded picture (grey, tint, posterize, contrast, resize, a cut-out of the background colour,
 * a blend) and a short MP4 (Motion-JPEG frames) made from it.
 */
final class Pictures {

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private Pictures() {
    }

    /** The decoded picture, or null when the bytes are no image. */
    static BufferedImage read(byte[] data) {
        try {
            BufferedImage img = data == null ? null : ImageIO.read(new ByteArrayInputStream(data));
            return img == null ? null : convert(img, BufferedImage.TYPE_INT_ARGB);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    static byte[] encode(BufferedImage img, String format) {
        boolean jpg = format.startsWith("jp");
        BufferedImage out = jpg ? convert(img, BufferedImage.TYPE_INT_RGB) : img;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ImageIO.write(out, jpg ? "jpg" : "png", bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static BufferedImage convert(BufferedImage img, int type) {
        BufferedImage out = new BufferedImage(img.getWidth(), img.getHeight(), type);
        Graphics2D g = out.createGraphics();
        if (type == BufferedImage.TYPE_INT_RGB) {
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
        }
        g.drawImage(img, 0, 0, null);
        g.dispose();
        return out;
    }

    static BufferedImage map(BufferedImage img, IntUnaryOperator op) {
        BufferedImage out = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                out.setRGB(x, y, op.applyAsInt(img.getRGB(x, y)));
            }
        }
        return out;
    }

    private static int argb(int a, double r, double g, double b) {
        return a << 24 | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }

    private static int clamp(double v) {
        return (int) Math.max(0, Math.min(255, Math.round(v)));
    }

    private static int luma(int c) {
        return (299 * (c >> 16 & 255) + 587 * (c >> 8 & 255) + 114 * (c & 255)) / 1000;
    }

    static BufferedImage grey(BufferedImage img) {
        return map(img, c -> argb(c >>> 24, luma(c), luma(c), luma(c)));
    }

    /** Mixes each pixel with rgb by amount 0..1. */
    static BufferedImage tint(BufferedImage img, int rgb, double amount) {
        return map(img, c -> argb(c >>> 24,
                (c >> 16 & 255) * (1 - amount) + (rgb >> 16 & 255) * amount,
                (c >> 8 & 255) * (1 - amount) + (rgb >> 8 & 255) * amount,
                (c & 255) * (1 - amount) + (rgb & 255) * amount));
    }

    /** A tint colour that depends on a name (a style, an option). */
    static int colourOf(String name) {
        return Color.HSBtoRGB((Math.abs(String.valueOf(name).hashCode()) % 360) / 360f, 0.6f, 0.9f) & 0xFFFFFF;
    }

    /** The mean colour (RGB) of a picture. */
    static int mean(BufferedImage img) {
        long r = 0, g = 0, b = 0, n = (long) img.getWidth() * img.getHeight();
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int c = img.getRGB(x, y);
                r += c >> 16 & 255;
                g += c >> 8 & 255;
                b += c & 255;
            }
        }
        return (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
    }

    /** Greyscale turned into warm colours, by brightness. */
    static BufferedImage colourize(BufferedImage img) {
        return map(img, c -> argb(c >>> 24, luma(c) * 1.15 + 10, luma(c) * 0.98, luma(c) * 0.75));
    }

    static BufferedImage posterize(BufferedImage img, int levels) {
        double step = 255.0 / (levels - 1);
        return map(img, c -> argb(c >>> 24, Math.round((c >> 16 & 255) / step) * step,
                Math.round((c >> 8 & 255) / step) * step, Math.round((c & 255) / step) * step));
    }

    /** Scales saturation around the pixel's grey value. */
    static BufferedImage saturate(BufferedImage img, double factor) {
        return map(img, c -> {
            int l = luma(c);
            return argb(c >>> 24, l + ((c >> 16 & 255) - l) * factor, l + ((c >> 8 & 255) - l) * factor,
                    l + ((c & 255) - l) * factor);
        });
    }

    /** Stretches the brightness range to 0..255 (a plain haze removal). */
    static BufferedImage contrast(BufferedImage img) {
        int lo = 255, hi = 0;
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int l = luma(img.getRGB(x, y));
                lo = Math.min(lo, l);
                hi = Math.max(hi, l);
            }
        }
        double k = 255.0 / Math.max(1, hi - lo);
        int low = lo;
        return map(img, c -> argb(c >>> 24, ((c >> 16 & 255) - low) * k, ((c >> 8 & 255) - low) * k,
                ((c & 255) - low) * k));
    }

    static BufferedImage resize(BufferedImage img, int w, int h) {
        BufferedImage out = new BufferedImage(Math.max(1, w), Math.max(1, h), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(img, 0, 0, out.getWidth(), out.getHeight(), null);
        g.dispose();
        return out;
    }

    /** Makes the background transparent: pixels near the mean colour of the border. */
    static BufferedImage cutOut(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight();
        long r = 0, g = 0, b = 0, n = 0;
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                    int c = img.getRGB(x, y);
                    r += c >> 16 & 255;
                    g += c >> 8 & 255;
                    b += c & 255;
                    n++;
                }
            }
        }
        long br = r / n, bg = g / n, bb = b / n;
        return map(img, c -> Math.abs((c >> 16 & 255) - br) + Math.abs((c >> 8 & 255) - bg)
                + Math.abs((c & 255) - bb) < 60 ? 0 : c);
    }

    /** Puts the centre ellipse of face onto base (both scaled to base's size). */
    static BufferedImage swapCentre(BufferedImage base, BufferedImage face) {
        int w = base.getWidth(), h = base.getHeight();
        BufferedImage f = resize(face, w, h), out = resize(base, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double dx = (x - w / 2.0) / (w * 0.3), dy = (y - h / 2.0) / (h * 0.35);
                if (dx * dx + dy * dy <= 1) {
                    out.setRGB(x, y, f.getRGB(x, y));
                }
            }
        }
        return out;
    }

    /** An MP4 (ISO base media, Motion-JPEG samples, 10 frames a second) of the given frames. */
    static byte[] mp4(List<BufferedImage> frames) throws IOException {
        int w = frames.get(0).getWidth(), h = frames.get(0).getHeight(), n = frames.size();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int[] sizes = new int[n];
        for (int i = 0; i < n; i++) {
            byte[] jpg = encode(frames.get(i), "jpg");
            sizes[i] = jpg.length;
            data.write(jpg);
        }
        byte[] ftyp = box("ftyp", ascii("isom"), ints(0x200), ascii("isomiso2mp41"));
        byte[] moov = moov(w, h, sizes, 0);
        moov = moov(w, h, sizes, ftyp.length + moov.length + 8);
        return concat(ftyp, moov, box("mdat", data.toByteArray()));
    }

    private static byte[] moov(int w, int h, int[] sizes, int offset) throws IOException {
        int n = sizes.length, duration = n * 100;
        int[] matrix = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
        ByteArrayOutputStream stsz = new ByteArrayOutputStream();
        stsz.write(ints(0, 0, n));
        for (int s : sizes) {
            stsz.write(ints(s));
        }
        byte[] entry = concat(new byte[6], shorts(1, 0, 0), ints(0, 0, 0), shorts(w, h), ints(0x480000, 0x480000, 0),
                shorts(1), new byte[32], shorts(0x18, -1));
        byte[] stbl = box("stbl", box("stsd", ints(0, 1), box("jpeg", entry)), box("stts", ints(0, 1, n, 100)),
                box("stsc", ints(0, 1, 1, n, 1)), box("stsz", stsz.toByteArray()), box("stco", ints(0, 1, offset)));
        byte[] minf = box("minf", box("vmhd", ints(1), shorts(0, 0, 0, 0)),
                box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))), stbl);
        byte[] mdia = box("mdia", box("mdhd", ints(0, 0, 0, 1000, duration), shorts(0x55c4, 0)),
                box("hdlr", ints(0, 0), ascii("vide"), ints(0, 0, 0), ascii("VideoHandler\0")), minf);
        byte[] tkhd = box("tkhd", ints(3, 0, 0, 1, 0, duration, 0, 0), shorts(0, 0, 0, 0), ints(matrix),
                ints(w << 16, h << 16));
        byte[] mvhd = box("mvhd", ints(0, 0, 0, 1000, duration, 0x10000), shorts(0x100, 0), ints(0, 0), ints(matrix),
                ints(0, 0, 0, 0, 0, 0, 2));
        return box("moov", mvhd, box("trak", tkhd, mdia));
    }

    private static byte[] box(String type, byte[]... parts) throws IOException {
        byte[] body = concat(parts);
        return concat(ints(body.length + 8), ascii(type), body);
    }

    private static byte[] ascii(String s) {
        return s.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    private static byte[] ints(int... v) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        for (int i : v) {
            d.writeInt(i);
        }
        return out.toByteArray();
    }

    private static byte[] shorts(int... v) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        for (int i : v) {
            d.writeShort(i);
        }
        return out.toByteArray();
    }

    private static byte[] concat(byte[]... parts) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p);
        }
        return out.toByteArray();
    }
}
