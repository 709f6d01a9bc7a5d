package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Small replacement for the app's question server: on 127.0.0.1 it serves
 * /android/question_json.php as {"question":[{"q_id","q_que","q_ans","q_out","c_id","q_typ",
 * "q_hea"}]}, built afresh on each request from a data file of tab-separated rows in that column
 * order (in a field "\n" stands for a line break, "\t" for a tab and "\\" for a backslash; blank
 * lines and lines starting with # are skipped).
 * Usage: java -cp target/classes server.QuestionServer [port] [data file]
 */
public class QuestionServer {

	public static final String PATH = "/android/question_json.php";
	static final String[] KEYS = {"q_id", "q_que", "q_ans", "q_out", "c_id", "q_typ", "q_hea"};

	public static HttpServer start(int port, Path data) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(PATH, exchange -> {
			int status = 200;
			byte[] body;
			try {
				body = json(data).getBytes(StandardCharsets.UTF_8);
			} catch (IOException e) {
				status = 500;
				body = ("cannot read " + data).getBytes(StandardCharsets.UTF_8);
			}
			exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json" : "text/plain");
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	static String json(Path data) throws IOException {
		StringBuilder json = new StringBuilder("{\"question\":[");
		String separator = "";
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			String[] fields = line.split("\t", -1);
			if (fields.length != KEYS.length) {
				throw new IOException("expected " + KEYS.length + " fields: " + line);
			}
			json.append(separator).append('{');
			for (int i = 0; i < KEYS.length; i++) {
				json.append(i == 0 ? "" : ",").append(quote(KEYS[i])).append(':').append(quote(unescape(fields[i])));
			}
			json.append('}');
			separator = ",";
		}
		return json.append("]}").toString();
	}

	static String unescape(String field) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < field.length(); i++) {
			char ch = field.charAt(i);
			if (ch == '\\' && i + 1 < field.length()) {
				char next = field.charAt(++i);
				s.append(next == 'n' ? '\n' : next == 't' ? '\t' : next);
			} else {
				s.append(ch);
			}
		}
		return s.toString();
	}

	static String quote(String s) {
		StringBuilder q = new StringBuilder("\"");
		for (char ch : s.toCharArray()) {
			switch (ch) {
			case '"': q.append("\\\""); break;
			case '\\': q.append("\\\\"); break;
			case '\n': q.append("\\n"); break;
			case '\r': q.append("\\r"); break;
			case '\t': q.append("\\t"); break;
			default:
				if (ch < 0x20) {
					q.append(String.format("\\u%04x", (int) ch));
				} else {
					q.append(ch);
				}
			}
		}
		return q.append('"').toString();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/questions.tsv");
		start(port, data);
		System.out.println("question server on http://127.0.0.1:" + port + PATH + " from " + data);
	}
}
