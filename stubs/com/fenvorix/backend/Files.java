package com.fenvorix.backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

/**
 * Stand-in backend files (part of {@link BackendServer}): the images, template zips and the video
 * that its lists point at, made from the file name. An image is one solid colour picked from its
 * name, except a template's front layer (-front.png): a border of that colour, see-through inside
 * where the person shows; a zip holds template.json with its background, person and foreground
 * images; every .mp4 is the one-second clip below.
 */
final class Files {
    private Files() {
    }

    /** A 32x32, one-second, 4 fps H.264 clip of one colour (made with ffmpeg's colour source). */
    private static final String CLIP = ""
            + "AAAAIGZ0eXBpc29tAAACAGlzb21pc28yYXZjMW1wNDEAAAM9bW9vdgAAAGxtdmhkAAAAAAAAAAAAAAAAAAAD6AAAA+gAAQAAAQAA"
            + "AAAAAAAAAAAAAAEAAAAAAAAAAAAAAAAAAAABAAAAAAAAAAAAAAAAAABAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAgAA"
            + "Aox0cmFrAAAAXHRraGQAAAADAAAAAAAAAAAAAAABAAAAAAAAA+gAAAAAAAAAAAAAAAAAAAAAAAEAAAAAAAAAAAAAAAAAAAABAAAA"
            + "AAAAAAAAAAAAAABAAAAAACAAAAAgAAAAAAAkZWR0cwAAABxlbHN0AAAAAAAAAAEAAAPoAAAgAAABAAAAAAIEbWRpYQAAACBtZGhk"
            + "AAAAAAAAAAAAAAAAAABAAAAAQABVxAAAAAAALWhkbHIAAAAAAAAAAHZpZGUAAAAAAAAAAAAAAABWaWRlb0hhbmRsZXIAAAABr21p"
            + "bmYAAAAUdm1oZAAAAAEAAAAAAAAAAAAAACRkaW5mAAAAHGRyZWYAAAAAAAAAAQAAAAx1cmwgAAAAAQAAAW9zdGJsAAAAv3N0c2QA"
            + "AAAAAAAAAQAAAK9hdmMxAAAAAAAAAAEAAAAAAAAAAAAAAAAAAAAAACAAIABIAAAASAAAAAAAAAABDExhdmMgbGlieDI2NAAAAAAA"
            + "AAAAAAAAAAAAAAAAAAAAGP//AAAANWF2Y0MBZAAK/+EAGGdkAAqs2UlsBEAAAAMAQAAAAwIDxIllgAEABmjr4E0si/34+AAAAAAQ"
            + "cGFzcAAAAAEAAAABAAAAFGJ0cnQAAAAAAAAXYAAAF2AAAAAYc3R0cwAAAAAAAAABAAAABAAAEAAAAAAUc3RzcwAAAAAAAAABAAAA"
            + "AQAAAChjdHRzAAAAAAAAAAMAAAABAAAgAAAAAAEAAEAAAAAAAgAAEAAAAAAcc3RzYwAAAAAAAAABAAAAAQAAAAQAAAABAAAAJHN0"
            + "c3oAAAAAAAAAAAAAAAQAAALIAAAADAAAAAwAAAAMAAAAFHN0Y28AAAAAAAAAAQAAA20AAAA9dWR0YQAAADVtZXRhAAAAAAAAACFo"
            + "ZGxyAAAAAAAAAABtZGlyYXBwbAAAAAAAAAAAAAAAAAhpbHN0AAAACGZyZWUAAAL0bWRhdAAAAq0GBf//qdxF6b3m2Ui3lizYINkj"
            + "7u94MjY0IC0gY29yZSAxNjQgcjMwOTUgYmFlZTQwMCAtIEguMjY0L01QRUctNCBBVkMgY29kZWMgLSBDb3B5bGVmdCAyMDAzLTIw"
            + "MjIgLSBodHRwOi8vd3d3LnZpZGVvbGFuLm9yZy94MjY0Lmh0bWwgLSBvcHRpb25zOiBjYWJhYz0xIHJlZj0zIGRlYmxvY2s9MTow"
            + "OjAgYW5hbHlzZT0weDM6MHgxMTMgbWU9aGV4IHN1Ym1lPTcgcHN5PTEgcHN5X3JkPTEuMDA6MC4wMCBtaXhlZF9yZWY9MSBtZV9y"
            + "YW5nZT0xNiBjaHJvbWFfbWU9MSB0cmVsbGlzPTEgOHg4ZGN0PTEgY3FtPTAgZGVhZHpvbmU9MjEsMTEgZmFzdF9wc2tpcD0xIGNo"
            + "cm9tYV9xcF9vZmZzZXQ9LTIgdGhyZWFkcz0xIGxvb2thaGVhZF90aHJlYWRzPTEgc2xpY2VkX3RocmVhZHM9MCBucj0wIGRlY2lt"
            + "YXRlPTEgaW50ZXJsYWNlZD0wIGJsdXJheV9jb21wYXQ9MCBjb25zdHJhaW5lZF9pbnRyYT0wIGJmcmFtZXM9MyBiX3B5cmFtaWQ9"
            + "MiBiX2FkYXB0PTEgYl9iaWFzPTAgZGlyZWN0PTEgd2VpZ2h0Yj0xIG9wZW5fZ29wPTAgd2VpZ2h0cD0yIGtleWludD0yNTAga2V5"
            + "aW50X21pbj00IHNjZW5lY3V0PTQwIGludHJhX3JlZnJlc2g9MCByY19sb29rYWhlYWQ9NDAgcmM9Y3JmIG1idHJlZT0xIGNyZj00"
            + "NS4wIHFjb21wPTAuNjAgcXBtaW49MCBxcG1heD02OSBxcHN0ZXA9NCBpcF9yYXRpbz0xLjQwIGFxPTE6MS4wMACAAAAAE2WIhAAS"
            + "//1CV38m0ymJWUX14vEAAAAIQZojbEEPRsAAAAAIQZ5BeII/q4EAAAAIAZ5iakEPr4A=";

    /** The bytes and content type for a file name, or null when the name is not one it makes. */
    static Object[] get(String name) throws IOException {
        if (name.endsWith(".png")) {
            return new Object[]{png(name, 120, 160), "image/png"};
        } else if (name.endsWith(".zip")) {
            return new Object[]{zip(name), "application/zip"};
        } else if (name.endsWith(".mp4")) {
            return new Object[]{Base64.getDecoder().decode(CLIP), "video/mp4"};
        }
        return null;
    }

    static byte[] png(String name, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.85f);
        int border = name.endsWith("-front.png") ? width / 10 : width;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean edge = Math.min(Math.min(x, y), Math.min(width - 1 - x, height - 1 - y)) < border;
                image.setRGB(x, y, edge ? rgb : 0);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * A background template as BackgroupTemplate reads it: "slots" (its layers and a cover slot,
     * which the parser passes over) and skins.default.NAME.NAME with each layer's place.
     */
    private static byte[] zip(String name) throws IOException {
        String json = "{\"slots\":[{\"name\":\"background\",\"fullname\":\"background.png\"},"
                + "{\"name\":\"person\",\"fullname\":\"person.png\"},"
                + "{\"name\":\"foreground1\",\"fullname\":\"foreground1.png\"},"
                + "{\"name\":\"cover\",\"fullname\":\"cover.png\"}],"
                + "\"skins\":{\"default\":{"
                + "\"background\":{\"background\":{\"x\":0,\"y\":0,\"width\":300,\"height\":400}},"
                + "\"person\":{\"person\":{\"x\":75,\"y\":120,\"width\":150,\"height\":200}},"
                + "\"foreground1\":{\"foreground1\":{\"x\":20,\"y\":20,\"width\":100,\"height\":60}}}}}";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            Object[][] entries = {{"template.json", json.getBytes(StandardCharsets.UTF_8)},
                    {"background.png", png(name + "bg", 300, 400)}, {"person.png", png(name + "p", 150, 200)},
                    {"foreground1.png", png(name + "fg", 100, 60)}, {"cover.png", png(name, 120, 160)}};
            for (Object[] entry : entries) {
                out.putNextEntry(new ZipEntry((String) entry[0]));
                out.write((byte[]) entry[1]);
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
