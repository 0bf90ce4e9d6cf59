// Stand-in for the remote document services (dewarp, text, table and object recognition) of
// the text recognition pages. Without the x-ti-app-id and x-ti-secret-code headers it refuses
// (code 40101). Every answer is computed from the picture sent:
// - dewarp crops the page to the region that differs from its border colour;
// - text recognition reads lines written in the 5x7 dot-matrix letters of Glyphs5x7;
// - table recognition finds the ruled grid, reads each cell and answers a Base64 .xlsx;
// - object recognition names the picture's main colours with their share of the picture.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RecognitionHandler implements HttpHandler {

    public static void register(HttpServer server) {
        RecognitionHandler handler = new RecognitionHandler();
        for (String path : new String[]{"dewarp", "recognize_text", "recognize_table", "recognize_stuff"}) {
            server.createContext("/ai/service/v1/" + path, handler);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String reply;
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes()));
        String appId = exchange.getRequestHeaders().getFirst("x-ti-app-id");
        String secret = exchange.getRequestHeaders().getFirst("x-ti-secret-code");
        if (appId == null || appId.isEmpty() || secret == null || secret.isEmpty()) {
            reply = "{\"code\":40101,\"message\":\"missing x-ti-app-id or x-ti-secret-code\"}";
        } else if (image == null) {
            reply = "{\"code\":40003,\"message\":\"image unreadable\"}";
        } else if (path.endsWith("/dewarp")) {
            reply = ok("{\"image\":\"" + base64Png(crop(image)) + "\"}");
        } else if (path.endsWith("/recognize_text")) {
            StringBuilder lines = new StringBuilder();
            for (String line : readLines(dark(image), 0, 0, image.getWidth(), image.getHeight())) {
                lines.append(lines.length() == 0 ? "" : ",").append("{\"text\":\"").append(json(line)).append("\"}");
            }
            reply = ok("{\"lines\":[" + lines + "]}");
        } else if (path.endsWith("/recognize_table")) {
            reply = ok("{\"excel\":\"" + Base64.getEncoder().encodeToString(OfficeFiles.xlsx(table(dark(image)))) + "\"}");
        } else {
            reply = ok("{\"list\":" + colours(image) + "}");
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String ok(String result) {
        return "{\"code\":200,\"message\":\"success\",\"result\":" + result + "}";
    }

    static String json(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static String base64Png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static BufferedImage crop(BufferedImage image) {
        int border = image.getRGB(0, 0);
        int x0 = image.getWidth(), y0 = image.getHeight(), x1 = -1, y1 = -1;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if (distance(image.getRGB(x, y), border) > 60) {
                    x0 = Math.min(x0, x);
                    y0 = Math.min(y0, y);
                    x1 = Math.max(x1, x);
                    y1 = Math.max(y1, y);
                }
            }
        }
        if (x1 < 0) {
            return image;
        }
        int margin = 4;
        x0 = Math.max(0, x0 - margin);
        y0 = Math.max(0, y0 - margin);
        x1 = Math.min(image.getWidth() - 1, x1 + margin);
        y1 = Math.min(image.getHeight() - 1, y1 + margin);
        BufferedImage out = new BufferedImage(x1 - x0 + 1, y1 - y0 + 1, BufferedImage.TYPE_INT_RGB);
        out.getGraphics().drawImage(image.getSubimage(x0, y0, out.getWidth(), out.getHeight()), 0, 0, null);
        return out;
    }

    private static int distance(int a, int b) {
        return Math.abs((a >> 16 & 255) - (b >> 16 & 255)) + Math.abs((a >> 8 & 255) - (b >> 8 & 255)) + Math.abs((a & 255) - (b & 255));
    }

    private static boolean[][] dark(BufferedImage image) {
        boolean[][] dark = new boolean[image.getHeight()][image.getWidth()];
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int argb = image.getRGB(x, y);
                int luminance = ((argb >> 16 & 255) * 299 + (argb >> 8 & 255) * 587 + (argb & 255) * 114) / 1000;
                dark[y][x] = (argb >>> 24) > 127 && luminance < 128;
            }
        }
        return dark;
    }

    /** Runs [start, end) of the indexes in [from, to) whose flag is set. */
    private static List<int[]> runs(boolean[] flags, int from, int to) {
        List<int[]> runs = new ArrayList<>();
        for (int i = from; i < to; i++) {
            if (flags[i] && (i == from || !flags[i - 1])) {
                runs.add(new int[]{i, i + 1});
            } else if (flags[i]) {
                runs.get(runs.size() - 1)[1] = i + 1;
            }
        }
        return runs;
    }

    /** The text lines written in the box [x0, x1) x [y0, y1). */
    static List<String> readLines(boolean[][] dark, int x0, int y0, int x1, int y1) {
        boolean[] rowInk = new boolean[y1];
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1 && !rowInk[y]; x++) {
                rowInk[y] = dark[y][x];
            }
        }
        List<String> lines = new ArrayList<>();
        for (int[] band : runs(rowInk, y0, y1)) {
            double unit = (band[1] - band[0]) / 7.0;
            if (unit < 1) {
                continue;
            }
            boolean[] columnInk = new boolean[x1];
            for (int x = x0; x < x1; x++) {
                for (int y = band[0]; y < band[1] && !columnInk[x]; y++) {
                    columnInk[x] = dark[y][x];
                }
            }
            StringBuilder line = new StringBuilder();
            int lastEnd = -1;
            for (int[] glyph : runs(columnInk, x0, x1)) {
                if (lastEnd >= 0 && glyph[0] - lastEnd > 4.5 * unit) {
                    line.append(' ');
                }
                line.append(readGlyph(dark, glyph[0], glyph[1], band[0], unit));
                lastEnd = glyph[1];
            }
            if (line.length() > 0) {
                lines.add(line.toString());
            }
        }
        return lines;
    }

    private static char readGlyph(boolean[][] dark, int left, int right, int top, double unit) {
        char best = '?';
        double bestScore = 0.8;
        for (Map.Entry<Character, String[]> entry : Glyphs5x7.GLYPHS.entrySet()) {
            String[] rows = entry.getValue();
            int first = 5, last = -1;
            for (String row : rows) {
                first = Math.min(first, row.indexOf('#'));
                last = Math.max(last, row.lastIndexOf('#'));
            }
            int width = last - first + 1;
            if (Math.abs(width - (right - left) / unit) > 0.75) {
                continue;
            }
            int same = 0;
            for (int r = 0; r < 7; r++) {
                for (int c = 0; c < width; c++) {
                    int x = left + (int) ((c + 0.5) * (right - left) / width);
                    int y = top + (int) ((r + 0.5) * unit);
                    if (dark[y][x] == (rows[r].charAt(first + c) == '#')) {
                        same++;
                    }
                }
            }
            double score = same / (7.0 * width);
            if (score > bestScore) {
                bestScore = score;
                best = entry.getKey();
            }
        }
        return best;
    }

    /** The cells of the ruled grid, row by row; without a grid each text line is a row. */
    static List<List<String>> table(boolean[][] dark) {
        int height = dark.length, width = dark[0].length;
        boolean[] ruledRow = new boolean[height];
        boolean[] ruledColumn = new boolean[width];
        for (int y = 0; y < height; y++) {
            int count = 0;
            for (int x = 0; x < width; x++) {
                count += dark[y][x] ? 1 : 0;
            }
            ruledRow[y] = count > width * 0.6;
        }
        for (int x = 0; x < width; x++) {
            int count = 0;
            for (int y = 0; y < height; y++) {
                count += dark[y][x] ? 1 : 0;
            }
            ruledColumn[x] = count > height * 0.6;
        }
        List<int[]> rows = runs(ruledRow, 0, height);
        List<int[]> columns = runs(ruledColumn, 0, width);
        List<List<String>> cells = new ArrayList<>();
        if (rows.size() < 2 || columns.size() < 2) {
            for (String line : readLines(dark, 0, 0, width, height)) {
                cells.add(List.of(line));
            }
            return cells;
        }
        for (int r = 0; r + 1 < rows.size(); r++) {
            List<String> row = new ArrayList<>();
            for (int c = 0; c + 1 < columns.size(); c++) {
                row.add(String.join(" ", readLines(dark, columns.get(c)[1] + 1, rows.get(r)[1] + 1,
                        columns.get(c + 1)[0] - 1, rows.get(r + 1)[0] - 1)));
            }
            cells.add(row);
        }
        return cells;
    }

    /** The three main colours of the picture as similar items, with their share of it. */
    private static String colours(BufferedImage image) {
        String[] names = {"红色", "橙色", "黄色", "绿色", "青色", "蓝色", "紫色"};
        Map<String, Integer> counts = new TreeMap<>();
        int total = 0;
        for (int y = 0; y < image.getHeight(); y += 2) {
            for (int x = 0; x < image.getWidth(); x += 2) {
                int rgb = image.getRGB(x, y);
                float[] hsb = Color.RGBtoHSB(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255, null);
                String name;
                if (hsb[2] < 0.2f) {
                    name = "黑色";
                } else if (hsb[1] < 0.2f) {
                    name = hsb[2] > 0.85f ? "白色" : "灰色";
                } else {
                    float hue = hsb[0] * 360;
                    name = names[hue < 15 || hue >= 330 ? 0 : hue < 45 ? 1 : hue < 70 ? 2 : hue < 160 ? 3 : hue < 200 ? 4 : hue < 260 ? 5 : 6];
                }
                counts.merge(name, 1, Integer::sum);
                total++;
            }
        }
        final int all = total;
        StringBuilder list = new StringBuilder("[");
        counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(3).forEach(entry ->
                list.append(list.length() == 1 ? "" : ",").append("{\"tag\":\"").append(entry.getKey()).append("物体\",\"score\":")
                        .append(Math.round(entry.getValue() * 1000.0 / all) / 1000.0).append("}"));
        return list.append("]").toString();
    }
}
