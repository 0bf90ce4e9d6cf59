/*
 * Stand-in for the remote image service (watermark removal, moire removal, handwriting erase,
 * tamper detection) that the image tool pages call. POST raw image bytes to /image/<service> with
 * the headers x-ti-app-id and x-ti-secret-code; without both it refuses (code 401). The answers are
 * computed from the uploaded picture by simple local filters; nothing is canned:
 *   watermark_remove   light low-saturation pixels (faint marks) become white
 *   moire_remove       3x3 mean filter (smooths screen patterns)
 *   handwritten_erase  dark pixels (ink strokes) become white
 *   tamper_detect      16px blocks whose local noise differs strongly from the picture's median
 *                      are framed in red; any such block means "tampered"
 * Reply: {"code":200,"message":"success","result":{"image":"<base64 PNG>"[,"is_tampered":b]}}.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

public class ImageProcessHandler implements HttpHandler {

    static final int BLOCK = 16;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String service = exchange.getRequestURI().getPath().replaceFirst(".*/", "");
            String appId = exchange.getRequestHeaders().getFirst("x-ti-app-id");
            String secret = exchange.getRequestHeaders().getFirst("x-ti-secret-code");
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (!"POST".equals(exchange.getRequestMethod())) {
                reply(exchange, 405, "{\"code\":405,\"message\":\"POST only\"}");
                return;
            }
            if (appId == null || appId.isEmpty() || secret == null || secret.isEmpty()) {
                reply(exchange, 401, "{\"code\":401,\"message\":\"missing x-ti-app-id or x-ti-secret-code\"}");
                return;
            }
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(body));
            if (image == null) {
                reply(exchange, 400, "{\"code\":400,\"message\":\"not an image\"}");
                return;
            }
            String extra = "";
            BufferedImage out;
            switch (service) {
                case "watermark_remove": out = whiten(image, false); break;
                case "handwritten_erase": out = whiten(image, true); break;
                case "moire_remove": out = meanFilter(image); break;
                case "tamper_detect": {
                    out = copy(image);
                    boolean tampered = markOddBlocks(image, out);
                    extra = ",\"is_tampered\":" + tampered;
                    break;
                }
                default:
                    reply(exchange, 404, "{\"code\":404,\"message\":\"unknown service\"}");
                    return;
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(out, "png", png);
            reply(exchange, 200, "{\"code\":200,\"message\":\"success\",\"result\":{\"image\":\""
                    + Base64.getEncoder().encodeToString(png.toByteArray()) + "\"" + extra + "}}");
        } finally {
            exchange.close();
        }
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static BufferedImage copy(BufferedImage src) {
        BufferedImage out = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
        out.getGraphics().drawImage(src, 0, 0, null);
        return out;
    }

    private static int luma(int rgb) {
        return (((rgb >> 16) & 255) * 299 + ((rgb >> 8) & 255) * 587 + (rgb & 255) * 114) / 1000;
    }

    /** ink: dark pixels become white; otherwise faint (light, grey) pixels become white. */
    private static BufferedImage whiten(BufferedImage src, boolean ink) {
        BufferedImage out = copy(src);
        for (int y = 0; y < out.getHeight(); y++) {
            for (int x = 0; x < out.getWidth(); x++) {
                int rgb = out.getRGB(x, y);
                int r = (rgb >> 16) & 255, g = (rgb >> 8) & 255, b = rgb & 255;
                int l = luma(rgb);
                int saturation = Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b));
                boolean hit = ink ? l < 100 : (l >= 150 && l < 245 && saturation < 40);
                if (hit) out.setRGB(x, y, 0xFFFFFF);
            }
        }
        return out;
    }

    private static BufferedImage meanFilter(BufferedImage src) {
        BufferedImage in = copy(src);
        int w = in.getWidth(), h = in.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int r = 0, g = 0, b = 0, n = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int xx = x + dx, yy = y + dy;
                        if (xx < 0 || yy < 0 || xx >= w || yy >= h) continue;
                        int rgb = in.getRGB(xx, yy);
                        r += (rgb >> 16) & 255; g += (rgb >> 8) & 255; b += rgb & 255; n++;
                    }
                }
                out.setRGB(x, y, ((r / n) << 16) | ((g / n) << 8) | (b / n));
            }
        }
        return out;
    }

    /** Frames blocks whose mean neighbour difference is far from the median block's; true if any. */
    static boolean markOddBlocks(BufferedImage src, BufferedImage out) {
        int bw = src.getWidth() / BLOCK, bh = src.getHeight() / BLOCK;
        if (bw == 0 || bh == 0) return false;
        double[] noise = new double[bw * bh];
        for (int by = 0; by < bh; by++) {
            for (int bx = 0; bx < bw; bx++) {
                long sum = 0;
                for (int y = by * BLOCK; y < (by + 1) * BLOCK; y++) {
                    for (int x = bx * BLOCK + 1; x < (bx + 1) * BLOCK; x++) {
                        sum += Math.abs(luma(src.getRGB(x, y)) - luma(src.getRGB(x - 1, y)));
                    }
                }
                noise[by * bw + bx] = sum / (double) (BLOCK * (BLOCK - 1));
            }
        }
        double[] sorted = noise.clone();
        Arrays.sort(sorted);
        double median = sorted[sorted.length / 2];
        boolean tampered = false;
        for (int i = 0; i < noise.length; i++) {
            if (Math.abs(noise[i] - median) > Math.max(4.0, median * 2)) {
                tampered = true;
                int x0 = (i % bw) * BLOCK, y0 = (i / bw) * BLOCK;
                for (int k = 0; k < BLOCK; k++) {
                    out.setRGB(x0 + k, y0, 0xFF0000);
                    out.setRGB(x0 + k, y0 + BLOCK - 1, 0xFF0000);
                    out.setRGB(x0, y0 + k, 0xFF0000);
                    out.setRGB(x0 + BLOCK - 1, y0 + k, 0xFF0000);
                }
            }
        }
        return tampered;
    }
}
