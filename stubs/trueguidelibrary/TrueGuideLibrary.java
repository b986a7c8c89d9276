/*
 * Stand-in for the client library and its server, which can't be had here.
 * It holds only the members that SelmeVio calls. The server is one in-memory store for the whole
 * process, shared by every client: tables by name, each row a map from column to text, filled only
 * by the queries sent to it. A query is parts joined by '&':
 *   tbl.col#?         asks for a column; the answer's key is the text before '#'
 *   tbl.col_?#='v'    the first condition, tbl.col_?$#='v' each further one; all must hold
 *   __o__col          orders the rows by that column
 *   tbl.col#='v'      sets that column in the rows that the conditions pick
 *   tbl.col#'v'       gives a column of a new row
 * A value stands in quotes, with each quote inside it written twice; an '&' inside quotes is part
 * of the value. A query that doesn't read this way answers an error.
 * A prefix such as 1_ or 9a_ only orders the answer: 1_mobno is the column mobno.
 */
package trueguidelibrary;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TrueGuideLibrary {

    /** The error code of a select or update that finds no row, of a request with nothing in it, or of a query it can't read. */
    public static final int NOT_FOUND = 1;

    static final Map<String, List<Map<String, String>>> tables = new HashMap<>();
    static final Random random = new Random();
    static final Pattern QUOTED = Pattern.compile("=?'((?:[^']|'')*)'");

    public String configFileName = null;
    public boolean fileOp = false;
    public Map<String, String> configMap = new HashMap<>();
    public String MobileNumber, Password, ContextRestoreTLV, Module_ID, Role_id, version, userid;
    public String rcv_buff = "";
    public boolean skip_comp = false, skip_parsing = false;
    public int error_code = 0, connect_status = 0;

    Map<String, String> versions = new HashMap<>();
    /** What the server keeps for this client (its context, its module and role), by opcode. */
    Map<Integer, List<String>> session = new HashMap<>();
    Map<String, List<String>> answers = new HashMap<>();

    public TrueGuideLibrary() {
    }

    public void connect() {
        if (fileOp && configFileName != null && new File(configFileName).exists()) {
            Properties config = new Properties();
            try (FileInputStream in = new FileInputStream(configFileName)) {
                config.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            for (String key : config.stringPropertyNames())
                configMap.put(key, config.getProperty(key));
        }
        connect_status = 1;
    }

    public void save_config() {
        Properties config = new Properties();
        configMap.forEach((key, value) -> {
            if (value != null)
                config.setProperty(key, value);
        });
        try (FileOutputStream out = new FileOutputStream(configFileName)) {
            config.store(out, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void addVersionInfo(String lib, String libVersion) {
        versions.put(lib, libVersion);
    }

    public boolean RestoreContext(int op) {
        return send(op, ContextRestoreTLV);
    }

    public boolean setModule(int op) {
        return send(op, Module_ID, Role_id, version);
    }

    boolean send(int op, String... values) {
        if (connect_status != 1) {
            error_code = 101;
            return false;
        }
        for (String value : values) {
            if (value == null || value.isEmpty()) {
                error_code = NOT_FOUND;
                return false;
            }
        }
        session.put(op, List.of(values));
        error_code = 0;
        return true;
    }

    public boolean performFulloperation(int op, int len, String tlv) throws IOException {
        if (connect_status != 1)
            throw new IOException("not connected to the server");
        return answer(op, tlv);
    }

    /** Runs one request on the server and sets error_code from its outcome. */
    boolean answer(int op, String tlv) {
        synchronized (tables) {
            boolean ok = op == 5 ? resend(tlv) : run(op, tlv);
            error_code = ok ? 0 : NOT_FOUND;
            return ok;
        }
    }

    /** Opcode 5, "otp&mobno": sends the OTP again when the server holds it for that number. */
    boolean resend(String tlv) {
        String[] sent = tlv.trim().split("&");
        for (Map<String, String> row : tables.getOrDefault("otptabel", List.of())) {
            if (sent.length == 2 && sent[0].equals(row.get("otp")) && sent[1].equals(row.get("mobno"))) {
                System.out.println("OTP for " + sent[1] + ": " + sent[0]);
                return true;
            }
        }
        return false;
    }

    boolean run(int op, String tlv) {
        String table = null, order = null;
        Map<String, String> asked = new LinkedHashMap<>(), where = new HashMap<>(), set = new HashMap<>(), insert = new HashMap<>();
        List<String> parts = new ArrayList<>();
        boolean quoted = false;
        for (int i = 0, start = 0; i <= tlv.length(); i++) {
            if (i == tlv.length() || tlv.charAt(i) == '&' && !quoted) {
                parts.add(tlv.substring(start, i).trim());
                start = i + 1;
            } else if (tlv.charAt(i) == '\'')
                quoted = !quoted;
        }
        for (String part : parts) {
            if (part.startsWith("__o__")) {
                order = part.substring(5);
                continue;
            }
            String left = part.substring(0, part.indexOf('#')), right = part.substring(part.indexOf('#') + 1);
            table = left.substring(0, left.indexOf('.'));
            String name = left.substring(table.length() + 1);
            String column = name.replaceFirst("_\\?\\$?$", "").replaceFirst("^\\d+[a-z]?_", "");
            if (right.equals("?")) {
                asked.put(left, column);
                continue;
            }
            Matcher quotedValue = QUOTED.matcher(right);
            if (!quotedValue.matches())
                return false;
            String value = quotedValue.group(1).replace("''", "'");
            if (name.matches(".*_\\?\\$?"))
                where.put(column, value);
            else if (right.startsWith("="))
                set.put(column, value);
            else
                insert.put(column, value);
        }
        List<Map<String, String>> rows = tables.computeIfAbsent(table, t -> new ArrayList<>());
        if (asked.isEmpty() && set.isEmpty()) {
            if (op == 7)
                insert.put("usrid", String.valueOf(rows.stream()
                        .mapToInt(row -> Integer.parseInt(row.getOrDefault("usrid", "0"))).max().orElse(0) + 1));
            if (op == 9) {
                insert.put("otp", String.valueOf(100000 + random.nextInt(900000)));
                System.out.println("OTP for " + insert.get("mobno") + ": " + insert.get("otp"));
            }
            rows.add(insert);
            return true;
        }
        List<Map<String, String>> picked = new ArrayList<>();
        for (Map<String, String> row : rows) {
            if (where.entrySet().stream().allMatch(w -> w.getValue().equals(row.get(w.getKey()))))
                picked.add(row);
        }
        if (picked.isEmpty())
            return false;
        picked.forEach(row -> row.putAll(set));
        if (order != null) {
            String by = order;
            picked.sort(Comparator.comparing(row -> row.getOrDefault(by, "")));
        }
        Map<String, List<String>> answer = new LinkedHashMap<>();
        asked.forEach((key, column) -> {
            List<String> values = new ArrayList<>();
            picked.forEach(row -> values.add(row.getOrDefault(column, "")));
            answer.put(key, values);
        });
        rcv_buff = answer.toString();
        if (!skip_parsing)
            answers.putAll(answer);
        return true;
    }

    public void collect_startup_info() {
        answer(8, "pinsttbl.1_instid#?&pinsttbl.2_instname#?");
    }

    public List<String> GetValuesFromTbl(String key) {
        return answers.getOrDefault(key, new ArrayList<>());
    }

    public int getErrorCode() {
        return error_code;
    }
}
