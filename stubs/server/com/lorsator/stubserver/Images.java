/*
 * Part of the stand-in for the lending app's backend (see LendingServer): the binary things it
 * serves: PNG pictures for banners and icons, the captcha image, and the APK of the updater.
 */
package com.lorsator.stubserver;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Images {

    private Images() {
    }

    /** seven-segment masks of 0-9: bits a b c d e f g */
    private static final int[] SEGMENTS = {0x7E, 0x30, 0x6D, 0x79, 0x33, 0x5B, 0x5F, 0x70, 0x7F, 0x7B};

    /** A plain picture whose colour follows the name. */
    static byte[] picture(String name, int width, int height) {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int h = name.hashCode();
        g.setColor(new Color(128 + (h & 0x7F), 128 + ((h >> 8) & 0x7F), 128 + ((h >> 16) & 0x7F)));
        g.fillRect(0, 0, width, height);
        g.setColor(new Color(255, 110, 0));
        g.fillRect(0, height - height / 8, width, height / 8);
        g.dispose();
        return png(img);
    }

    /** The code drawn as seven-segment digits. */
    static byte[] captcha(String code, String color) {
        BufferedImage img = new BufferedImage(24 * code.length() + 8, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        Color ink = new Color(0xff6e00);
        try {
            if (color != null && color.matches("#[0-9a-fA-F]{6}")) {
                ink = new Color(Integer.parseInt(color.substring(1), 16));
            }
        } catch (NumberFormatException ignored) {
            // default ink
        }
        g.setColor(ink);
        for (int i = 0; i < code.length(); i++) {
            int mask = SEGMENTS[code.charAt(i) - '0'];
            int x = 6 + i * 24;
            int y = 5;
            int w = 14;
            int hh = 14;
            if ((mask & 0x40) != 0) g.fillRect(x, y, w, 3);
            if ((mask & 0x20) != 0) g.fillRect(x + w - 3, y, 3, hh);
            if ((mask & 0x10) != 0) g.fillRect(x + w - 3, y + hh, 3, hh);
            if ((mask & 0x08) != 0) g.fillRect(x, y + 2 * hh - 3, w, 3);
            if ((mask & 0x04) != 0) g.fillRect(x, y + hh, 3, hh);
            if ((mask & 0x02) != 0) g.fillRect(x, y, 3, hh);
            if ((mask & 0x01) != 0) g.fillRect(x, y + hh - 1, w, 3);
        }
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** An archive standing for the new version's APK: a zip holding a manifest text and the version. */
    static byte[] apk(String version) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.setLevel(0);
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write(("<manifest package=\"com.lorsator\" android:versionName=\"" + version + "\"/>")
                        .getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
                zip.putNextEntry(new ZipEntry("assets/version.txt"));
                byte[] filler = new byte[64 * 1024];
                for (int i = 0; i < filler.length; i++) {
                    filler[i] = (byte) (i * 31 + version.hashCode());
                }
                zip.write(filler);
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
