/* Part of the stand-in of the app's HTTP server (stubs/server): the endpoints of the doctors, reps and commissions. */
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The server stand-in's endpoints of the doctors, reps and commissions. */
final class CompanyApi {
    static void routes(Server s) {
        // pending settlement of a user: type "1" this month, "2" last month; seed rows without timeCreate are dated monthsAgo/day from today
        s.api.put("staff_settle", r -> {
            String u = s.me(r, "userId");
            Calendar c = month(0);
            if ("2".equals(r.p("type"))) c.add(Calendar.MONTH, -1);
            long from = c.getTimeInMillis();
            c.add(Calendar.MONTH, 1);
            List<JsonObject> l = new ArrayList<>();
            double sum = 0;
            for (JsonObject x : s.all("settles", x -> u.equals(Server.s(x, "userId")))) {
                long t = x.has("timeCreate") ? x.get("timeCreate").getAsLong() : dated(x);
                if (t < from || t >= c.getTimeInMillis()) continue;
                JsonObject y = x.deepCopy();
                y.addProperty("timeCreate", String.valueOf(t));
                sum += Double.parseDouble(Server.s(x, "moneyChange"));
                l.add(y);
            }
            JsonObject p = Server.page(r, "userMoneyToSettleList", Server.newest(l));
            p.addProperty("sumMoney", String.format("%.2f", sum));
            return p;
        });
    }

    static Calendar month(int ago) {
        Calendar c = Calendar.getInstance();
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.MONTH, -ago);
        return c;
    }

    static long dated(JsonObject x) {
        Calendar c = month(x.get("monthsAgo").getAsInt());
        c.set(Calendar.DAY_OF_MONTH, Math.min(x.get("day").getAsInt(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        c.set(Calendar.HOUR_OF_DAY, 9);
        return c.getTimeInMillis();
    }
}
