// Stands in for the shop's backend: staff accounts and roles, ticket types, finance ledgers, withdrawals and the payout account.
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static backend.Backend.code;
import static backend.Store.str;

public class AccountsApi {

    public static void register(Backend b) {
        Store s = b.store();
        b.on("business/businessaccountlist", f -> accounts(s, f));
        b.on("business/businessaccountdel", f -> deleteAccount(s, f));
        b.on("business/businessaccountrole", f -> s.shop(f) == null ? Backend.message(400, "商家不存在")
                : Backend.ok(Collections.singletonMap("role_list", s.list("staff_roles"))));
        b.on("business/businessaccountadd", f -> saveAccount(s, f));
        b.on("Merchant/ticket_list", f -> s.shop(f) == null ? code(0, Collections.emptyList())
                : code(1, s.find("ticket_types", "scenic_id", f.get("scenic_id"))));
        b.on("business/financemanageindex", f -> finance(s, f, "0"));
        b.on("Channel/financemanageindex", f -> finance(s, f, "3"));
        b.on("Hotelshopapp/financemanageindex", f -> finance(s, f, "6"));
        b.on("Carrentalshop/financemanageindex", f -> finance(s, f, "rent"));
        b.on("business/withdrawalindex", f -> s.shop(f) == null ? Backend.message(400, "商家不存在")
                : Backend.ok(Collections.singletonMap("list", wallet(s, f))));
        b.on("business/withdrawalsave", f -> withdraw(s, f));
        b.on("business/withdrawallist", f -> withdrawals(s, f));
        b.on("Agent/withdrawal_dec", f -> code(1, s.list("withdrawal_rules").get(0)));
        b.on("Scenicnew/myBankCardListnew", f -> {
            JsonObject card = s.shop(f) == null ? null : s.first("payout_cards", "scenic_id", f.get("scenic_id"));
            return card == null ? code(0, Collections.emptyList()) : code(1, Collections.singletonList(card));
        });
        b.on("Scenicnew/selectwalletmoneynew", f -> savePayout(s, f));
    }

    private static JsonObject wallet(Store s, Map<String, String> f) {
        return s.first("wallets", "scenic_id", f.get("scenic_id"));
    }

    private static JsonObject account(Store s, Map<String, String> f, String idField) {
        JsonObject a = s.first("staff_accounts", "id", "" + f.get(idField));
        return a == null || !str(a, "scenic_id").equals(f.get("scenic_id")) ? null : a;
    }

    private static Object accounts(Store s, Map<String, String> f) {
        if (s.shop(f) == null) {
            return Backend.message(400, "商家不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : s.find("staff_accounts", "scenic_id", f.get("scenic_id"))) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(a, "id"));
            row.addProperty("account_name", str(a, "account_name"));
            row.addProperty("rolename", str(s.first("staff_roles", "id", str(a, "role")), "name"));
            row.addProperty("lp_id", str(a, "lp_id"));
            rows.add(row);
        }
        return Backend.ok(rows);
    }

    private static Object deleteAccount(Store s, Map<String, String> f) {
        JsonObject a = account(s, f, "id");
        if (a == null) {
            return Backend.message(400, "账号不存在");
        }
        s.list("staff_accounts").remove(a);
        return Backend.message(200, "删除成功");
    }

    /** type "1" adds an account, type "2" edits the one named by account_id; lp_id "0" means every ticket type. */
    private static Object saveAccount(Store s, Map<String, String> f) {
        if (s.shop(f) == null) {
            return Backend.message(400, "商家不存在");
        }
        if (s.first("staff_roles", "id", "" + f.get("role")) == null) {
            return Backend.message(400, "角色不存在");
        }
        String lpId = f.getOrDefault("lp_id", "").isEmpty() ? "0" : f.get("lp_id");
        if ("1".equals(f.get("type"))) {
            if (s.find("staff_accounts", "scenic_id", f.get("scenic_id")).stream()
                    .anyMatch(a -> str(a, "account_name").equals(f.get("account_name")))) {
                return Backend.message(400, "账号已存在");
            }
            JsonObject a = new JsonObject();
            a.addProperty("scenic_id", f.get("scenic_id"));
            a.addProperty("account_name", f.get("account_name"));
            a.addProperty("password", f.get("password"));
            a.addProperty("role", f.get("role"));
            a.addProperty("lp_id", lpId);
            s.add("staff_accounts", a);
            return Backend.message(200, "添加成功");
        }
        JsonObject a = account(s, f, "account_id");
        if (a == null) {
            return Backend.message(400, "账号不存在");
        }
        a.addProperty("role", f.get("role"));
        if (f.containsKey("lp_id")) {
            a.addProperty("lp_id", lpId);
        }
        if (f.containsKey("password")) {
            a.addProperty("password", f.get("password"));
        }
        return Backend.message(200, "修改成功");
    }

    private static Object finance(Store s, Map<String, String> f, String kind) {
        JsonObject shop = s.shop(f);
        if (shop == null || !kind.equals(str(shop, "kind"))) {
            return Backend.message(400, "商家不存在");
        }
        List<JsonObject> records = s.find("finance_records", "scenic_id", f.get("scenic_id")).stream()
                .sorted(Comparator.comparing((JsonObject o) -> str(o, "add_time")).reversed()).collect(Collectors.toList());
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("carry_money", str(wallet(s, f), "carry_money"));
        list.put("order_list", records);
        return Backend.ok(Collections.singletonMap("list", list));
    }

    /** 300 when no payout account is bound; the amount must be positive, in fen, and within the balance. A new one is pending: t_status "0". */
    private static Object withdraw(Store s, Map<String, String> f) {
        if (s.shop(f) == null) {
            return Backend.message(400, "商家不存在");
        }
        if (s.first("payout_cards", "scenic_id", f.get("scenic_id")) == null) {
            return Backend.message(300, "请先绑定提现账户");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(f.get("carry_money"));
        } catch (RuntimeException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0 || amount.scale() > 2) {
            return Backend.message(400, "请输入正确的提现金额");
        }
        JsonObject wallet = wallet(s, f);
        BigDecimal balance = new BigDecimal(str(wallet, "carry_money"));
        if (amount.compareTo(balance) > 0) {
            return Backend.message(400, "提现金额不能大于可提现余额");
        }
        wallet.addProperty("carry_money", balance.subtract(amount).setScale(2).toPlainString());
        JsonObject record = new JsonObject();
        record.addProperty("scenic_id", f.get("scenic_id"));
        record.addProperty("carry_money", amount.setScale(2).toPlainString());
        record.addProperty("add_time", Store.now());
        record.addProperty("t_status", "0");
        s.add("withdrawals", record);
        return Backend.message(200, "提现申请已提交");
    }

    /** The shop's withdrawals, the last made first, paged. */
    private static Object withdrawals(Store s, Map<String, String> f) {
        if (s.shop(f) == null) {
            return Backend.message(400, "商家不存在");
        }
        List<JsonObject> all = s.find("withdrawals", "scenic_id", f.get("scenic_id")).stream()
                .sorted(Comparator.comparing((JsonObject o) -> o.get("id").getAsInt()).reversed()).collect(Collectors.toList());
        return Backend.ok(Collections.singletonMap("list", Backend.page(all, f, "page", "limit")));
    }

    /** Binds or replaces the shop's payout account; answers status 1 on success. */
    private static Object savePayout(Store s, Map<String, String> f) {
        if (s.shop(f) == null) {
            return Backend.message(0, "商家不存在");
        }
        JsonObject card = s.first("payout_cards", "scenic_id", f.get("scenic_id"));
        if (card == null) {
            card = new JsonObject();
            card.addProperty("scenic_id", f.get("scenic_id"));
            s.list("payout_cards").add(card);
        }
        Store.copy(card, f, "user_name", "bank_name", "card_number", "zfb_name", "zfb_number", "default");
        return Backend.message(1, "保存成功");
    }
}
