/*
 * Stand-in for the quiz app's game server: plain Java on the JDK's HTTP server, all state in
 * memory. It answers every request the app makes (routed by the file name at the end of the
 * path), reads the POST form fields as ISO-8859-1 and replies JSON computed from its state.
 * Questions and news come from stubs/server/questions.txt. It pushes nothing.
 */
package quizserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.*;

public class QuizServer {

    static final String[] CATEGORIES = {"Unsere Erde", "Musik & VIP", "Mensch & Natur",
            "Wissenschaft & Erfindungen", "Geschichte & Politik", "Film & TV", "Kultur & Leben",
            "Allerlei", "Spiel & Sport"};
    // Key suffixes of the per-category statistics, in the order of CATEGORIES.
    static final String[] STAT_KEYS = {"erde", "musik", "mensch", "wissenschaft", "geschichte",
            "film", "kultur", "allerlei", "sport"};
    static final long DAY = 24L * 3600 * 1000;

    public static class Question {
        public int id;
        public String category, text, top, bottom;
        public String[] answers = new String[9], solutions = new String[9];
        public int[] sorts = new int[9];
        public Long record;
        public String recordHolder;
    }

    public static class Account {
        public String name, hash, regId;
        public int ranking = 2000, acc, hair, eyes = 6, mouth, skin = 155, hairColor;
        public int games, wins, draws, losses, streak, bothPerfect, ideas;
        public int[] catGames = new int[9], catRight = new int[9], catPerfect = new int[9];
        public final Set<String> friends = new LinkedHashSet<>();
    }

    public static class Round {
        public int id;
        public String category;
        public Question question;
        public int[] order; // order[k] = index into the question's answers shown as antwort_{k+1}
        public int mask = 1, result;
        public int[] moves = new int[8];
        public boolean[] right = new boolean[8];
    }

    public static class Match {
        public int id;
        public Account p1, p2;
        public Round[] rounds = new Round[2];
        public long lastMove, pokeTime, endTime;
        public int pokeStatus;
        public boolean ended;
        // Rating change of player 1 and 2; -100 once shown to that player.
        public int change1 = -100, change2 = -100;
        public Account winner; // null for a draw

        public Account opener(int r) { return r == 0 ? p1 : p2; }
        public Account other(Account a) { return a == p1 ? p2 : p1; }

        // Whose turn it is in round r, or null when the round is over.
        public Account turn(int r) {
            int done = Integer.bitCount(rounds[r].mask) - 1;
            return done >= 8 ? null : (done % 2 == 0 ? opener(r) : other(opener(r)));
        }

        public int digit(int r, Account viewer) {
            if (ended || turn(r) == null) return 3;
            if (turn(r) != viewer) return 0;
            return rounds[r].category == null ? 1 : 2;
        }

        public int status(Account viewer) { return 4 * digit(0, viewer) + digit(1, viewer); }

        public int points(Account a) {
            int n = 0;
            for (int r = 0; r < 2; r++)
                for (int t = 0; t < 8; t++)
                    if (rounds[r].right[t] && (t % 2 == 0 ? opener(r) : other(opener(r))) == a) n++;
            return n;
        }

        /** Points as the game list reports them: a forced resignation leaves the winner one ahead at least. */
        public int score(Account a) {
            return a == winner ? Math.max(points(a), points(other(a)) + 1) : points(a);
        }
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<Integer, Match> matches = new LinkedHashMap<>();
    public final Map<Integer, Round> rounds = new HashMap<>();
    public final List<Question> questions = new ArrayList<>();
    public final List<String[]> ideas = new ArrayList<>(), reports = new ArrayList<>(), messages = new ArrayList<>();
    final Random random = new Random();
    public String news = "";
    public int newsNumber, nextId = 1;
    private HttpServer http;

    public QuizServer(String dataFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            if (f[0].equals("news")) {
                newsNumber = Integer.parseInt(f[1]);
                news = f[2];
            } else if (f[0].equals("q")) {
                Question q = new Question();
                q.id = questions.size() + 1;
                q.category = f[1];
                q.text = f[2];
                q.top = f[3];
                q.bottom = f[4];
                for (int i = 0; i < 9; i++) {
                    String[] a = f[5 + i].split("\\|");
                    q.answers[i] = a[0];
                    q.sorts[i] = Integer.parseInt(a[1]);
                    q.solutions[i] = a[2];
                }
                questions.add(q);
            }
        }
    }

    /** Starts on the given port of the loopback address (0 for a free one) and returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        QuizServer server = new QuizServer(args.length > 1 ? args[1] : "stubs/server/questions.txt");
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Quiz stand-in server on http://127.0.0.1:" + port);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        Map<String, String> p = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                p.put(URLDecoder.decode(pair.substring(0, eq), "ISO-8859-1"), URLDecoder.decode(pair.substring(eq + 1), "ISO-8859-1"));
        }
        String path = exchange.getRequestURI().getPath();
        Map<String, Object> reply;
        synchronized (this) {
            reply = route(path.substring(path.lastIndexOf('/') + 1), p);
        }
        byte[] out = (reply == null ? "" : json(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    public Map<String, Object> route(String file, Map<String, String> p) {
        Map<String, Object> r = new LinkedHashMap<>();
        switch (file) {
            case "register.php": {
                String name = p.get("Checkname");
                if (accounts.containsKey(name)) {
                    r.put("checkresult", "existiert");
                } else {
                    Account a = new Account();
                    a.name = name;
                    a.hash = p.get("Checkpassword");
                    accounts.put(name, a);
                    r.put("checkresult", "registiert");
                }
                return r;
            }
            case "login.php": {
                Account a = accounts.get(p.get("Checkname"));
                r.put("checkresult", a != null && a.hash.equals(p.get("Checkpassword")) ? "correct" : "falsch");
                return r;
            }
            case "savePassword.php": {
                Account a = accounts.get(p.get("username"));
                boolean ok = a != null && a.hash.equals(p.get("altesPasswort"));
                if (ok) a.hash = p.get("neuesPasswort");
                r.put("checkresult", ok ? "correct" : "falsch");
                return r;
            }
            case "regId.php":
                account(p.get("spielername")).regId = p.get("registrationId");
                return r;
            case "saveAvatar.php": {
                Account a = account(p.get("spielername"));
                a.hair = Integer.parseInt(p.get("haare"));
                a.eyes = Integer.parseInt(p.get("augen"));
                a.mouth = Integer.parseInt(p.get("mund"));
                a.acc = Integer.parseInt(p.get("acc"));
                a.skin = Integer.parseInt(p.get("hautfarbe"));
                a.hairColor = Integer.parseInt(p.get("haarfarbe"));
                return r;
            }
            case "sendfrage.php":
                ideas.add(new String[]{p.get("username"), p.get("kategorie"), p.get("frage")});
                account(p.get("username")).ideas++;
                return r;
            case "sendmangel.php":
                reports.add(new String[]{p.get("username"), p.get("frage_id"), p.get("fehlerart"), p.get("fehlertext")});
                return r;
            case "send_message.php":
                messages.add(new String[]{p.get("sender"), p.get("receiver"), p.get("msg")});
                return r;
            case "searchPlayer.php": {
                List<Object> names = new ArrayList<>(), rankings = new ArrayList<>();
                String text = p.get("player").trim().toLowerCase();
                for (Account a : accounts.values())
                    if (a.name.toLowerCase().contains(text)) {
                        names.add(a.name);
                        rankings.add(a.ranking);
                    }
                r.put("gegnername", names);
                r.put("gegnerranking", rankings);
                return r;
            }
            case "addFriend.php":
                if (accounts.containsKey(p.get("freundname")))
                    account(p.get("spielername")).friends.add(p.get("freundname"));
                return r;
            case "DeleteFriend.php":
                account(p.get("spielername")).friends.remove(p.get("freundname"));
                return r;
            case "postnewcompletegame.php":
                return createMatch(account(p.get("spielername")), p.get("gegnername"));
            case "postnewgame.php": {
                Round round = rounds.get(Integer.parseInt(p.get("game_id")));
                if (round.category == null) {
                    round.category = p.get("kategorie");
                    Match m = matchOf(round);
                    Round otherRound = m.rounds[0] == round ? m.rounds[1] : m.rounds[0];
                    round.question = draw(round.category, otherRound.question);
                    round.order = shuffled();
                }
                return r;
            }
            case "DatenMehrspieler.php": {
                Round round = rounds.get(Integer.parseInt(p.get("game_id")));
                Match m = matchOf(round);
                int index = m.rounds[0] == round ? 0 : 1;
                putQuestion(r, round.question, round.order);
                r.put("runde", index + 1);
                r.put("numberSorted", round.mask);
                Account next = m.ended ? null : m.turn(index);
                r.put("status", next == null ? -1 : m.status(next));
                for (int t = 0; t < 8; t++) r.put("numberZug" + (t + 1), round.moves[t]);
                return r;
            }
            case "postMove.php":
                postMove(p);
                return r;
            case "DeleteGame.php":
                Match declined = matches.remove(Integer.parseInt(p.get("game_id")));
                if (declined != null) {
                    rounds.remove(declined.rounds[0].id);
                    rounds.remove(declined.rounds[1].id);
                }
                return r;
            case "poke.php": {
                Account me = account(p.get("spielername"));
                Match m = running(me, accounts.get(p.get("freundname")));
                long now = System.currentTimeMillis();
                if (m != null && m.pokeStatus == 0) {
                    m.pokeStatus = 1;
                    m.pokeTime = now;
                } else if (m != null && now - m.pokeTime >= DAY) {
                    end(m, me);
                }
                return r;
            }
            case "DatenEinzelspieler.php": {
                Question q = draw(p.get("kategorie"), null);
                putQuestion(r, q, shuffled());
                r.put("rekord", q.record);
                return r;
            }
            case "postMoveEinzel.php": {
                Question q = questions.get(Integer.parseInt(p.get("frage_id")) - 1);
                long time = Long.parseLong(p.get("timestamp"));
                if (q.record == null || time < q.record) {
                    q.record = time;
                    q.recordHolder = p.get("username");
                }
                return r;
            }
            case "getcompletegames.php":
                return overview(account(p.get("username")));
            default:
                return null;
        }
    }

    Account account(String name) {
        Account a = accounts.get(name);
        if (a == null) throw new IllegalArgumentException("no account " + name);
        return a;
    }

    Match matchOf(Round round) {
        for (Match m : matches.values())
            if (m.rounds[0] == round || m.rounds[1] == round) return m;
        throw new IllegalArgumentException("no match of round " + round.id);
    }

    Match running(Account a, Account b) {
        for (Match m : matches.values())
            if (!m.ended && ((m.p1 == a && m.p2 == b) || (m.p1 == b && m.p2 == a))) return m;
        return null;
    }

    Question draw(String category, Question not) {
        List<Question> fit = new ArrayList<>();
        for (Question q : questions)
            if (q.category.equals(category) && q != not) fit.add(q);
        return fit.get(random.nextInt(fit.size()));
    }

    int[] shuffled() {
        List<Integer> l = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8));
        Collections.shuffle(l, random);
        int[] order = new int[9];
        for (int i = 0; i < 9; i++) order[i] = l.get(i);
        return order;
    }

    void putQuestion(Map<String, Object> r, Question q, int[] order) {
        r.put("frage_id", q.id);
        r.put("frage", q.text);
        r.put("attOben", q.top);
        r.put("attUnten", q.bottom);
        for (int k = 0; k < 9; k++) {
            r.put("antwort_" + (k + 1), q.answers[order[k]]);
            r.put("sort" + (k + 1), q.sorts[order[k]]);
            r.put("solve" + (k + 1), q.solutions[order[k]]);
        }
    }

    Map<String, Object> createMatch(Account me, String opponentName) {
        Map<String, Object> r = new LinkedHashMap<>();
        Account opponent = accounts.get(opponentName);
        if (opponentName.equals("rd")) {
            List<Account> free = new ArrayList<>();
            for (Account a : accounts.values())
                if (a != me && running(me, a) == null) free.add(a);
            opponent = free.isEmpty() ? null : free.get(random.nextInt(free.size()));
        }
        if (opponent == null || opponent == me || running(me, opponent) != null) {
            r.put("darfSpielen", false);
            return r;
        }
        Match m = new Match();
        m.id = nextId++;
        m.p1 = me;
        m.p2 = opponent;
        m.lastMove = System.currentTimeMillis();
        for (int i = 0; i < 2; i++) {
            m.rounds[i] = new Round();
            m.rounds[i].id = nextId++;
            rounds.put(m.rounds[i].id, m.rounds[i]);
        }
        matches.put(m.id, m);
        r.put("darfSpielen", true);
        r.put("game_id", m.id);
        r.put("gegnername", opponent.name);
        r.put("spielerpunkte", 0);
        r.put("gegnerpunkte", 0);
        r.put("spiel1", m.rounds[0].id);
        r.put("spiel2", m.rounds[1].id);
        r.put("status", m.status(me));
        r.put("gegnerRanking", opponent.ranking);
        r.put("gegnerHaare", opponent.hair);
        r.put("gegnerMund", opponent.mouth);
        r.put("gegnerAugen", opponent.eyes);
        r.put("gegnerHaarfarbe", opponent.hairColor);
        r.put("gegnerHautfarbe", opponent.skin);
        return r;
    }

    void postMove(Map<String, String> p) {
        Round round = rounds.get(Integer.parseInt(p.get("game_id")));
        Match m = matchOf(round);
        int r = m.rounds[0] == round ? 0 : 1;
        Account mover = m.turn(r);
        if (m.ended || mover == null) return;
        int move = Integer.parseInt(p.get("numberZug"));
        int answer = (move / 16) % 16;
        if (answer < 1 || answer > 8 || (round.mask & (1 << answer)) != 0) return;
        int t = Integer.bitCount(round.mask) - 1;
        boolean right = "richtig".equals(p.get("correctness"));
        round.mask |= 1 << answer;
        round.moves[t] = move;
        round.right[t] = right;
        round.result += (right ? 1 : 2) * (int) Math.pow(3, t + 1);
        m.lastMove = System.currentTimeMillis();
        m.pokeStatus = 0;
        int cat = Arrays.asList(CATEGORIES).indexOf(round.category);
        mover.catGames[cat]++;
        if (right) mover.catRight[cat]++;
        if (round.mask == 511) {
            for (Account a : new Account[]{m.p1, m.p2}) {
                boolean perfect = true;
                for (int k = 0; k < 8; k++)
                    if ((k % 2 == 0 ? m.opener(r) : m.other(m.opener(r))) == a && !round.right[k]) perfect = false;
                if (perfect) a.catPerfect[cat]++;
            }
        }
        if (m.turn(0) == null && m.turn(1) == null) {
            int p1 = m.points(m.p1), p2 = m.points(m.p2);
            if (p1 == 8 && p2 == 8) {
                m.p1.bothPerfect++;
                m.p2.bothPerfect++;
            }
            end(m, p1 > p2 ? m.p1 : p2 > p1 ? m.p2 : null);
        }
    }

    /** Ends a match with its winner (null for a draw): ratings, records and streaks. */
    void end(Match m, Account winner) {
        m.ended = true;
        m.winner = winner;
        m.endTime = System.currentTimeMillis();
        int change = winner == null ? 0 : 15;
        m.change1 = winner == m.p1 ? change : -change;
        m.change2 = winner == m.p2 ? change : -change;
        for (Account a : new Account[]{m.p1, m.p2}) {
            a.games++;
            a.ranking += a == m.p1 ? m.change1 : m.change2;
            if (winner == null) {
                a.draws++;
                a.streak = 0;
            } else if (winner == a) {
                a.wins++;
                a.streak++;
            } else {
                a.losses++;
                a.streak = 0;
            }
        }
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static int week(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.YEAR) * 100 + c.get(Calendar.WEEK_OF_YEAR);
    }

    /** Wins per player in the calendar week of the given time, most first. */
    List<Map.Entry<String, Integer>> weeklyWins(int week) {
        Map<String, Integer> wins = new HashMap<>();
        for (Match m : matches.values())
            if (m.ended && m.winner != null && week(m.endTime) == week) wins.merge(m.winner.name, 1, Integer::sum);
        List<Map.Entry<String, Integer>> list = new ArrayList<>(wins.entrySet());
        list.sort((a, b) -> b.getValue() - a.getValue());
        return list;
    }

    Map<String, Object> overview(Account me) {
        Map<String, Object> r = new LinkedHashMap<>();
        // The keys of the three groups (my turn, the opponent's, ended); null where a group has none.
        String[] names = {"game_id", "gegnername", "spielerpunkte", "gegnerpunkte", "spiel1", "spiel2", "status", "TimeStamp", "PokeStatus", "kategorie1", "kategorie2", "richtigeAntwort1", "richtigeAntwort2", "ErsterSpieler", "ZweiterSpieler", "gegneracc", "gegnerhaare", "gegneraugen", "gegnermund", "gegnerhautfarbe", "gegnerhaarfarbe", "gegnerRanking", "timeStampPoke"};
        String[][] keys = new String[3][names.length];
        for (int i = 0; i < names.length; i++) {
            keys[0][i] = i == 22 ? null : "turn" + names[i];
            keys[1][i] = names[i];
            keys[2][i] = i == 8 || i == 22 ? null
                    : "ended" + (i < 4 ? Character.toUpperCase(names[i].charAt(0)) + names[i].substring(1) : names[i]);
            for (String[] k : keys)
                if (k[i] != null) r.put(k[i], new ArrayList<>());
        }
        List<Object> change1 = new ArrayList<>(), change2 = new ArrayList<>();
        for (Match m : matches.values()) {
            if (m.p1 != me && m.p2 != me) continue;
            Account op = m.other(me);
            int status = m.status(me);
            int g = m.ended ? 2 : m.turn(0) == me || m.turn(1) == me ? 0 : 1;
            Object[] v = {m.id, op.name, m.score(me), m.score(op), m.rounds[0].id, m.rounds[1].id,
                    m.ended ? -1 : status, time(m.ended ? m.endTime : m.lastMove),
                    g == 0 ? (m.pokeStatus == 1 ? 9 : 0) : m.pokeStatus,
                    cat(m.rounds[0]), cat(m.rounds[1]), m.rounds[0].result, m.rounds[1].result,
                    m.p1.name, m.p2.name, op.acc, op.hair, op.eyes, op.mouth, op.skin, op.hairColor, op.ranking,
                    time(m.pokeTime)};
            for (int i = 0; i < names.length; i++)
                if (keys[g][i] != null) ((List<Object>) r.get(keys[g][i])).add(v[i]);
            if (g == 2) {
                change1.add(m.change1);
                change2.add(m.change2);
                // Each rating change is shown once to its own player.
                if (me == m.p1) m.change1 = -100;
                if (me == m.p2) m.change2 = -100;
            }
        }
        r.put("punktzahl1", change1);
        r.put("punktzahl2", change2);
        r.put("eigeneAcc", me.acc);
        r.put("eigeneHaare", me.hair);
        r.put("eigeneAugen", me.eyes);
        r.put("eigeneMund", me.mouth);
        r.put("eigeneHautfarbe", me.skin);
        r.put("eigeneHaarfarbe", me.hairColor);
        r.put("ranking", me.ranking);
        List<Account> best = new ArrayList<>(accounts.values());
        best.sort((a, b) -> b.ranking - a.ranking);
        r.put("place", best.indexOf(me) + 1);
        r.put("total", best.size());
        List<Object> bestNames = new ArrayList<>(), bestRanking = new ArrayList<>();
        for (Account a : best.subList(0, Math.min(50, best.size()))) {
            bestNames.add(a.name);
            bestRanking.add(a.ranking);
        }
        r.put("bestennamen", bestNames);
        r.put("bestenranking", bestRanking);
        Map<String, Integer> records = new LinkedHashMap<>();
        for (Question q : questions)
            if (q.recordHolder != null) records.merge(q.recordHolder, 1, Integer::sum);
        List<Map.Entry<String, Integer>> recordList = new ArrayList<>(records.entrySet());
        recordList.sort((a, b) -> b.getValue() - a.getValue());
        r.put("mSingleRekorde", records.getOrDefault(me.name, 0));
        r.put("singlenamen", keysOf(recordList));
        r.put("singlerekorde", valuesOf(recordList));
        for (int c = 0; c < 9; c++) {
            r.put("trophy_" + STAT_KEYS[c], me.catPerfect[c]);
            r.put("spiele_" + STAT_KEYS[c], me.catGames[c]);
            r.put("richtige_" + STAT_KEYS[c], me.catRight[c]);
        }
        r.put("fragenanzahl", me.ideas);
        r.put("spielanzahl", me.games);
        r.put("siege", me.wins);
        r.put("remis", me.draws);
        r.put("niederlagen", me.losses);
        r.put("siegesserie", me.streak);
        r.put("schwerste", 0);
        r.put("beideperfekt", me.bothPerfect);
        long now = System.currentTimeMillis();
        List<Map.Entry<String, Integer>> weekly = weeklyWins(week(now));
        int myWins = 0, myPlace = 0;
        for (int i = 0; i < weekly.size(); i++)
            if (weekly.get(i).getKey().equals(me.name)) {
                myWins = weekly.get(i).getValue();
                myPlace = i + 1;
            }
        r.put("myWeeklyWins", myWins);
        r.put("wochenplatz", myPlace);
        r.put("weeklynamen", keysOf(weekly));
        r.put("weeklyranking", valuesOf(weekly));
        TreeMap<Integer, Long> weeks = new TreeMap<>();
        for (Match m : matches.values())
            if (m.ended && m.winner != null) weeks.put(week(m.endTime), m.endTime);
        List<Object> fameWeek = new ArrayList<>(), fameDate = new ArrayList<>(), fameWinner = new ArrayList<>(), fameWins = new ArrayList<>();
        for (Map.Entry<Integer, Long> w : weeks.entrySet()) {
            List<Map.Entry<String, Integer>> top = weeklyWins(w.getKey());
            for (int i = 0; i < 3; i++) {
                fameWeek.add(w.getKey() % 100);
                fameDate.add(w.getKey() / 100);
                fameWinner.add(i < top.size() ? top.get(i).getKey() : "-");
                fameWins.add(i < top.size() ? top.get(i).getValue() : 0);
            }
        }
        r.put("fameweek", fameWeek);
        r.put("famedate", fameDate);
        r.put("famewinner", fameWinner);
        r.put("famewins", fameWins);
        List<Object> friends = new ArrayList<>(), fr = new ArrayList<>(), fw = new ArrayList<>(), fd = new ArrayList<>(), fl = new ArrayList<>();
        for (String name : me.friends) {
            Account f = accounts.get(name);
            int w = 0, d = 0, l = 0;
            for (Match m : matches.values())
                if (m.ended && ((m.p1 == me && m.p2 == f) || (m.p1 == f && m.p2 == me))) {
                    if (m.winner == null) d++;
                    else if (m.winner == me) w++;
                    else l++;
                }
            friends.add(name);
            fr.add(f.ranking);
            fw.add(w);
            fd.add(d);
            fl.add(l);
        }
        r.put("friends", friends);
        r.put("freundname", friends);
        r.put("freundranking", fr);
        r.put("freundsiege", fw);
        r.put("freundremis", fd);
        r.put("freundniederlagen", fl);
        r.put("news", news);
        r.put("newsnumber", newsNumber);
        return r;
    }

    static String cat(Round round) {
        return round.category == null ? "Wird noch bestimmt" : round.category;
    }

    static List<Object> keysOf(List<Map.Entry<String, Integer>> l) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : l) out.add(e.getKey());
        return out;
    }

    static List<Object> valuesOf(List<Map.Entry<String, Integer>> l) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : l) out.add(e.getValue());
        return out;
    }

    static String json(Object v) {
        if (v == null) return "null";
        if (v instanceof Number || v instanceof Boolean) return v.toString();
        if (v instanceof Map) {
            StringBuilder b = new StringBuilder("{");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet())
                b.append(b.length() > 1 ? "," : "").append(json(e.getKey())).append(':').append(json(e.getValue()));
            return b.append('}').toString();
        }
        if (v instanceof List) {
            StringBuilder b = new StringBuilder("[");
            for (Object o : (List<?>) v) b.append(b.length() > 1 ? "," : "").append(json(o));
            return b.append(']').toString();
        }
        StringBuilder b = new StringBuilder("\"");
        for (char c : v.toString().toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }
}
