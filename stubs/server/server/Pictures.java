// Stand-in for the app's unavailable backend (see README): a small HTTP server on this machine.
package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Placeholder pictures of the stand-in server: each picture path gets one solid colour derived from
 * the path, so every medicine's pictures differ and an upload can be ranked by colour.
 */
final class Pictures {
    static final double MAX_DISTANCE = Math.sqrt(3) * 255;
    private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();

    private Pictures() {
    }

    /** The colour (r, g, b) of the picture at this path under uploadFiles/. */
    static int[] colour(String path) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(path.getBytes(StandardCharsets.UTF_8));
            return new int[]{40 + (d[0] & 0xff) * 180 / 255, 40 + (d[1] & 0xff) * 180 / 255, 40 + (d[2] & 0xff) * 180 / 255};
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 160x120 PNG of the path's colour. */
    static byte[] png(String path) {
        return CACHE.computeIfAbsent(path, p -> {
            int[] c = colour(p);
            BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(c[0], c[1], c[2]));
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }

    /** The mean colour (r, g, b) of an image, from at most about 40 000 sampled pixels. */
    static int[] meanColour(BufferedImage image) {
        int step = Math.max(1, (int) Math.sqrt((double) image.getWidth() * image.getHeight() / 40000));
        long r = 0, g = 0, b = 0, n = 0;
        for (int y = 0; y < image.getHeight(); y += step) {
            for (int x = 0; x < image.getWidth(); x += step) {
                int rgb = image.getRGB(x, y);
                r += (rgb >> 16) & 0xff;
                g += (rgb >> 8) & 0xff;
                b += rgb & 0xff;
                n++;
            }
        }
        return new int[]{(int) (r / n), (int) (g / n), (int) (b / n)};
    }

    static double distance(int[] a, int[] b) {
        double dr = a[0] - b[0], dg = a[1] - b[1], db = a[2] - b[2];
        return Math.sqrt(dr * dr + dg * dg + db * db);
    }
}
