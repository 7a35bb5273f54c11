/*
 * Builds a lookup table from Vim keystroke sequences, written as literal strings such as "dw" or
 * ":t.<Enter>", to explanation text taken from the app's Android string resources. All of the work
 * happens in the constructor, which reads each string through the given Context's Resources and
 * puts it into a static HashMap that every instance shares. The map is empty until the first
 * instance is built, so an instance must be created before mMap is read. Each later construction
 * writes the same keys again and replaces the earlier values with strings resolved under the
 * Context's configuration at that moment.
 */
package develop.example.beta1139.vimmaster.model;

import android.content.Context;
import android.content.res.Resources;

import develop.example.beta1139.vimmaster.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Instances hold no state of their own. Building one only fills the static map, and the object can
 * be dropped afterwards.
 */
public class ExplanationReferenceMap {

    /**
     * The key is the exact keystroke text and the value is its explanation. HashMap compares keys
     * with String.equals, so case, spaces, punctuation and spelled-out tokens like <Esc> must
     * match exactly. get returns null for any sequence not put here, and for every sequence before
     * any constructor has run.
     */
    public static Map<String, String> mMap = new HashMap<>();

    /**
     * The strings are read once, here. A later locale or configuration change does not reach the
     * map until another instance is constructed.
     */
    public ExplanationReferenceMap(Context context) {

        // One Resources object is fetched and reused for every lookup. getString resolves each id
        // against the current configuration, so the language of the stored text follows the device
        // settings at construction time.
        Resources res = context.getResources();

        //左右/下上の移動
        mMap.put("h", res.getString(R.string.h));
        // A count-prefixed form is a separate key: "2h" has its own entry and is not derived from
        // "h". Adding "3h" would need its own put and its own string resource. The id puts the
        // count after the letter because Android resource names must be valid Java identifiers,
        // and these cannot begin with a digit.
        mMap.put("2h", res.getString(R.string.h2));
        mMap.put("4h", res.getString(R.string.h4));

        mMap.put("j", res.getString(R.string.j));
        mMap.put("2j", res.getString(R.string.j2));
        mMap.put("4j", res.getString(R.string.j4));

        mMap.put("k", res.getString(R.string.k));
        mMap.put("2k", res.getString(R.string.k2));
        mMap.put("4k", res.getString(R.string.k4));

        mMap.put("l", res.getString(R.string.l));
        mMap.put("2l", res.getString(R.string.l2));
        mMap.put("4l", res.getString(R.string.l4));

        //挿入モード
        mMap.put("i", res.getString(R.string.i));
        // Uppercase and lowercase keys are distinct entries, so "I" and "i" each need their own
        // string.
        mMap.put("I", res.getString(R.string.I));
        // A multi-step sequence is stored whole as one key, so a caller must look up the full
        // sequence, not its pieces. Here <Esc> is the five literal characters, not an escape code.
        mMap.put("I;<Esc>j.j.", res.getString(R.string.I_semicolon_esc_j_comma_j_comma));

        mMap.put("a", res.getString(R.string.a));
        mMap.put("A", res.getString(R.string.A));
        mMap.put("A;<Esc>j.j.", res.getString(R.string.A_semicolon_esc_j_comma_j_comma));

        mMap.put("c", res.getString(R.string.c));
        mMap.put("C", res.getString(R.string.C));
        mMap.put("cwwP", res.getString(R.string.cwwP));
        mMap.put("cc", res.getString(R.string.cc));

        mMap.put("s", res.getString(R.string.s));
        mMap.put("4s", res.getString(R.string.s4));
        mMap.put("S", res.getString(R.string.S));

        mMap.put("o", res.getString(R.string.o));
        mMap.put("O", res.getString(R.string.O));

        //削除
        mMap.put("x", res.getString(R.string.x));
        // The closing brace is part of the key text. A lookup of "xi" alone finds nothing.
        mMap.put("xi}", res.getString(R.string.xi_kakko));
        mMap.put("xd}", res.getString(R.string.xd_kakko));
        mMap.put("X", res.getString(R.string.X));
        mMap.put("D", res.getString(R.string.D));

        //カーソル移動系
        //word
        mMap.put("w", res.getString(R.string.w));
        mMap.put("W", res.getString(R.string.W));
        mMap.put("2w", res.getString(R.string.w2));
        mMap.put("3w", res.getString(R.string.w3));
        mMap.put("e", res.getString(R.string.e));
        // Repeated letters form new keys: "ee" is its own entry, not two lookups of "e".
        mMap.put("ee", res.getString(R.string.ee));
        mMap.put("ge", res.getString(R.string.ge));
        mMap.put("ewwP", res.getString(R.string.ewwP));
        mMap.put("2e", res.getString(R.string.e2));
        mMap.put("3e", res.getString(R.string.e3));
        mMap.put("b", res.getString(R.string.b));
        mMap.put("2b", res.getString(R.string.b2));
        mMap.put("B", res.getString(R.string.B));
        //行頭・行末
        mMap.put("0", res.getString(R.string.zero));
        mMap.put("$", res.getString(R.string.doller));
        mMap.put("2$", res.getString(R.string.doller2));
        mMap.put("3$", res.getString(R.string.doller3));
        // There is no fallback from a counted form to the bare motion. "5$" has no entry and
        // returns null, even though "$" and "4$" exist.
        mMap.put("4$", res.getString(R.string.doller4));
        mMap.put("%", res.getString(R.string.percent));
        mMap.put("^", res.getString(R.string.hatto));

        //ファイル移動
        mMap.put("H", res.getString(R.string.H));
        mMap.put("M", res.getString(R.string.M));
        mMap.put("L", res.getString(R.string.L));
        mMap.put("1G", res.getString(R.string.G1));
        mMap.put("gg", res.getString(R.string.gg));
        mMap.put("gg=G", res.getString(R.string.gg_equal_G));
        mMap.put("gg=gg", res.getString(R.string.gg_equal_gg));
        mMap.put("=gg", res.getString(R.string.equal_gg));
        mMap.put("G", res.getString(R.string.G));
        // Ex-command keys include both the leading colon and the trailing <Enter> token, so ":$"
        // without "<Enter>" is not a key.
        mMap.put(":$<Enter>", res.getString(R.string.colon_doller_enter));
        mMap.put(":#<Enter>", res.getString(R.string.colon_sharp_enter));
        mMap.put(":&<Enter>", res.getString(R.string.colon_and_enter));
        mMap.put("GG", res.getString(R.string.GG));
        mMap.put(":4<Enter>", res.getString(R.string.colon4enter));
        mMap.put("4G", res.getString(R.string.G4));

        mMap.put("{", res.getString(R.string.cyuu_kakko));

        mMap.put("~", res.getString(R.string.childa));
        mMap.put("Vu", res.getString(R.string.Vu));
        mMap.put("VU", res.getString(R.string.VU));
        mMap.put("V^", res.getString(R.string.V_hatto));
        mMap.put("ve~", res.getString(R.string.ve_childa));
        mMap.put("vw~", res.getString(R.string.vw_childa));
        mMap.put("v$~", res.getString(R.string.v_doller_childa));
        mMap.put("V~", res.getString(R.string.V_childa));
        mMap.put("VG~", res.getString(R.string.VG_childa));


        //行移動
        mMap.put("+", res.getString(R.string.plus));
        // The bare "<Enter>" key is separate from every sequence that ends in <Enter>, because
        // matching uses the whole string only.
        mMap.put("<Enter>", res.getString(R.string.enter));
        mMap.put("-", res.getString(R.string.minus));

        //貼り付け
        mMap.put("xp", res.getString(R.string.xp));
        mMap.put("xb", res.getString(R.string.xb));
        mMap.put("sp", res.getString(R.string.sp));
        mMap.put("sb", res.getString(R.string.sb));
        mMap.put("rb", res.getString(R.string.rb));

        //削除系
        mMap.put("dd", res.getString(R.string.dd));
        mMap.put("db", res.getString(R.string.db));
        mMap.put("dH", res.getString(R.string.dH));
        mMap.put("dM", res.getString(R.string.dM));
        mMap.put("dL", res.getString(R.string.dL));
        mMap.put("dG", res.getString(R.string.dG));
        mMap.put("d0", res.getString(R.string.d_zero));
        mMap.put("d$", res.getString(R.string.d_doller));
        mMap.put("c0", res.getString(R.string.c_zero));
        mMap.put("c$", res.getString(R.string.c_doller));
        // The trailing dot is a character of the key, so "dd." and "dd" are different strings.
        // Only "dd." and the longer forms starting with "dd" have entries in this group.
        mMap.put("dd.", res.getString(R.string.dd_dot));
        mMap.put("ddp", res.getString(R.string.ddp));
        mMap.put("ddP", res.getString(R.string.ddP));

        //コピー
        mMap.put("yyp", res.getString(R.string.yyp));
        mMap.put("yyP", res.getString(R.string.yyP));
        mMap.put("yygp", res.getString(R.string.yygp));
        mMap.put("yygP", res.getString(R.string.yygP));
        mMap.put("yyGp", res.getString(R.string.yyGp));
        mMap.put("yHp", res.getString(R.string.yHp));
        mMap.put("yHP", res.getString(R.string.yHP));
        mMap.put("yGP", res.getString(R.string.yGP));
        mMap.put("ylp", res.getString(R.string.ylp));

        //削除->コピー
        mMap.put("bb", res.getString(R.string.bb));
        mMap.put("xx", res.getString(R.string.xx));
        mMap.put("xj", res.getString(R.string.xj));
        mMap.put("xk", res.getString(R.string.xk));
        mMap.put("xx.", res.getString(R.string.xx_dot));
        mMap.put("xfc", res.getString(R.string.xfc));
        mMap.put("ss", res.getString(R.string.ss));
        mMap.put("sg", res.getString(R.string.sg));
        mMap.put("sG", res.getString(R.string.sG));
        mMap.put("si}<Esc>", res.getString(R.string.si_kakko_esc));

        //行の連結
        mMap.put("J", res.getString(R.string.J));
        mMap.put("gJ", res.getString(R.string.gJ));

        //検索
        mMap.put("N", res.getString(R.string.N));
        mMap.put("4N", res.getString(R.string.N4));
        mMap.put("/a<Enter>", res.getString(R.string.slashaenter));
        mMap.put("/1.3<Enter>", res.getString(R.string.slash_1_dot_3));
        mMap.put("/1*3<Enter>", res.getString(R.string.slash_1_star_3));
        mMap.put("/1,3<Enter>", res.getString(R.string.slash_1_comma_3));
        mMap.put("/1+3<Enter>", res.getString(R.string.slash_1_plus_3));
        mMap.put("/x^<Enter>", res.getString(R.string.slash_x_hatto));
        mMap.put("/x~<Enter>", res.getString(R.string.slash_x_childa));
        mMap.put("/%x<Enter>", res.getString(R.string.slash_percent_x));
        mMap.put("/^x<Enter>", res.getString(R.string.slash_hatto_x));
        mMap.put("/$x<Enter>", res.getString(R.string.slash_doller_x));
        mMap.put("/x$<Enter>", res.getString(R.string.slash_x_doller));
        mMap.put("/~x<Enter>", res.getString(R.string.slash_childa_x));
        mMap.put("/c<Enter>", res.getString(R.string.slashcenter));
        // "/a<Enter>" and this longer "/a<Enter>n" exist side by side. A caller holding the longer
        // sequence gets this entry and not the shorter one, since no prefix matching is done.
        mMap.put("/a<Enter>n", res.getString(R.string.slashaenter_n));
        mMap.put("/aaa<Enter>n", res.getString(R.string.slashaaaenter_n));
        mMap.put("/aaa<Enter>N", res.getString(R.string.slashaaaenter_N));
        mMap.put("/f<Enter>", res.getString(R.string.slashfenter));
        mMap.put("?a<Enter>", res.getString(R.string.hatenaaenter));
        mMap.put("?a<Enter>N", res.getString(R.string.hatenaaenter_N));
        mMap.put("/a<Enter>N", res.getString(R.string.slash_a_enter_N));
        mMap.put("?aaa<Enter>n", res.getString(R.string.hatenaaaaenter_n));
        mMap.put("?a<Enter>n", res.getString(R.string.hatena_a_enter_n));
        mMap.put("?aaa<Enter>N", res.getString(R.string.hatenaaaaenter_N));
        mMap.put("?f<Enter>", res.getString(R.string.hatenafenter));

        //文字検索系
        mMap.put("fa", res.getString(R.string.fa));
        mMap.put("fa;", res.getString(R.string.fa_semicolon));
        mMap.put("Fa;", res.getString(R.string.Fa_semicolon));
        mMap.put("Fa,", res.getString(R.string.Fa_comma));
        mMap.put("fa.", res.getString(R.string.fa_dot));
        mMap.put("fa,", res.getString(R.string.fa_comma));
        mMap.put("faaan", res.getString(R.string.faaan));
        mMap.put("faaaN", res.getString(R.string.faaaN));
        mMap.put("fc", res.getString(R.string.fc));
        mMap.put("ff", res.getString(R.string.ff));
        mMap.put("Fa", res.getString(R.string.Fa));
        mMap.put("Fc", res.getString(R.string.Fc));
        mMap.put("Ff", res.getString(R.string.Ff));
        // The key has a literal space between "f" and "sx", and any lookup string must keep it.
        mMap.put("f sx<Esc>;.", res.getString(R.string.f_blank_sx_esc_semicolon_comma));
        mMap.put("f sx<Esc>.", res.getString(R.string.f_blank_sx_esc_comma));

        //文字手前検索
        mMap.put("ta", res.getString(R.string.ta));
        //<C-v>を使う系
        mMap.put("tb<C-v>jr|yypVr-", res.getString(R.string.tb_ctrl_v_jr_yypVr));
        mMap.put("tb<C-v>jr|yypVR-", res.getString(R.string.tb_ctrl_v_jr_yypVR));
        mMap.put("fb<C-v>jr|yypVr-", res.getString(R.string.fb_ctrl_v_jr_yypVr));
        mMap.put("fb<C-v>jr|yypVR-", res.getString(R.string.fb_ctrl_v_jr_yypVR));

        mMap.put("ta,", res.getString(R.string.ta_comma));
        mMap.put("Ta", res.getString(R.string.Ta));
        mMap.put("Ta;", res.getString(R.string.Ta_semicolon));
        mMap.put("tc", res.getString(R.string.tc));

        //行コピー
        mMap.put(":3t.<Enter>", res.getString(R.string.colon_3t_dot));
        mMap.put(":2t.<Enter>", res.getString(R.string.colon_2t_dot));
        mMap.put(":t3<Enter>", res.getString(R.string.colon_t3));
        mMap.put(":t2<Enter>", res.getString(R.string.colon_t2));
        mMap.put(":1,3t.<Enter>", res.getString(R.string.colon_1_3_t_dot));
        mMap.put(":t$<Enter>", res.getString(R.string.colon_t_doller));
        mMap.put(":t.<Enter>", res.getString(R.string.colon_t_dot));

        //text-object
        mMap.put("dw", res.getString(R.string.dw));
        mMap.put("diw", res.getString(R.string.diw));
        mMap.put("daw", res.getString(R.string.daw));
        mMap.put("ciw", res.getString(R.string.ciw));
        mMap.put("caw", res.getString(R.string.caw));
        mMap.put("di}", res.getString(R.string.di_kakko));
        mMap.put("vi}d", res.getString(R.string.vi_kakko_d));
        mMap.put("ci}<Esc>", res.getString(R.string.ci_kakko_esc));
        // These two neighbouring keys put the count in different places, "2dwj.j." and "dw2j.j.".
        // They are distinct strings with distinct resources.
        mMap.put("2dwj.j.", res.getString(R.string.ni_dwj_comma_j_comma));
        mMap.put("dw2j.j.", res.getString(R.string.dw2j_comma_j_comma));
        mMap.put("dW", res.getString(R.string.dW));

        //undo
        mMap.put("dwwP", res.getString(R.string.dwwP));
        mMap.put("dwu", res.getString(R.string.dwu));
        // The four keys beginning "dwu<" differ only in the control token that follows, and each
        // is its own entry next to plain "dwu".
        mMap.put("dwu<C-r>", res.getString(R.string.dwu_ctrl_r));
        mMap.put("dwu<C-z>", res.getString(R.string.dwu_ctrl_z));
        mMap.put("dwu<C-y>", res.getString(R.string.dwu_ctrl_y));
        mMap.put("dwu<C-u>", res.getString(R.string.dwu_ctrl_u));
        mMap.put("dw.", res.getString(R.string.dw_dot));

        //次の文字になるまで削除
        mMap.put("dfc", res.getString(R.string.dfc));
        //文字検索を使う
        mMap.put("d/c<Enter>", res.getString(R.string.d_slash_c_enter));
        mMap.put("d/e<Enter>", res.getString(R.string.d_slash_e_enter));
        mMap.put("x/e<Enter>", res.getString(R.string.x_slash_e_enter));
        mMap.put("xaw", res.getString(R.string.xaw));
        mMap.put("xw", res.getString(R.string.xw));
        mMap.put("c/c<Enter>", res.getString(R.string.c_slash_c_enter));
        mMap.put("c/e<Enter>", res.getString(R.string.c_slash_e_enter));
        mMap.put("d?c<Enter>", res.getString(R.string.d_hatena_c_enter));
        mMap.put("d?e<Enter>", res.getString(R.string.d_hatena_e_enter));
        mMap.put("cw", res.getString(R.string.cw));
        //置換
        mMap.put("*cwxxx<Esc>n.n.", res.getString(R.string.astar_cwxxx_esc_n_comma_n_comma));
        mMap.put("*sxxx<Esc>n.n.", res.getString(R.string.astar_sxxx_esc_n_comma_n_comma));
        mMap.put("#cwxxx<Esc>n.n.", res.getString(R.string.sharp_cwxxx_esc_n_comma_n_comma));
        mMap.put("#sxxx<Esc>n.n.", res.getString(R.string.sharp_sxxx_esc_n_comma_n_comma));


        mMap.put("cb", res.getString(R.string.cb));
        mMap.put("cG", res.getString(R.string.cG));

        //yw
        mMap.put("yw", res.getString(R.string.yw));
        //<C-r>0を使う
        mMap.put("ywo<C-r>0", res.getString(R.string.ywo_ctrl_r_0));//この場合カーソルの左にペースト
        mMap.put("ywp", res.getString(R.string.ywp));
        mMap.put("ywPs", res.getString(R.string.ywPs));
        mMap.put("ywpa", res.getString(R.string.ywpa));
        mMap.put("ywpo", res.getString(R.string.ywpo));

        mMap.put("sw", res.getString(R.string.sw));
        mMap.put("s/c<Enter>", res.getString(R.string.s_slash_c_enter));
        mMap.put("s/e<Enter>", res.getString(R.string.s_slash_e_enter));
        // Each of these three single-token keys has its own resource. None of them is an alias of
        // another in this map.
        mMap.put("<Esc>", res.getString(R.string.esc));
        mMap.put("<C-[>", res.getString(R.string.ctrl_hiraki_kakko));
        mMap.put("<C-]>", res.getString(R.string.ctrl_toji_kakko));

        mMap.put("Rbbb<Esc>", res.getString(R.string.Rbbb_esc));
        mMap.put("cwb<Esc>", res.getString(R.string.cwb_esc));
        mMap.put("swb<Esc>", res.getString(R.string.swb_esc));
        mMap.put("ywb", res.getString(R.string.ywb));
        mMap.put("ywwwp", res.getString(R.string.ywwwp));
        // The Java escape puts a literal double-quote character at the start of the key. The
        // stored key is that quote followed by the six characters wvywwp, and a lookup must
        // include the quote.
        mMap.put("\"wvywwp", res.getString(R.string.quate_wvywwp));
        mMap.put("ywwwP", res.getString(R.string.ywwwP));
        mMap.put("\"wywwwP", res.getString(R.string.quate_wywwwP));
        mMap.put("wywwwP", res.getString(R.string.wywwwP));
        mMap.put("<C-a>", res.getString(R.string.ctrl_a));
        mMap.put("<C-x>", res.getString(R.string.ctrl_x));
        mMap.put("<C-i>", res.getString(R.string.ctrl_i));
        mMap.put("<C-o>", res.getString(R.string.ctrl_o));
        mMap.put("<C-d>", res.getString(R.string.ctrl_d));
        mMap.put("<C-u>", res.getString(R.string.ctrl_u));
        mMap.put("zz", res.getString(R.string.zz));
        // Substitution keys keep slashes, the percent sign and inner tokens such as <C-r><C-w> as
        // plain text. Nothing here parses or checks them.
        mMap.put(":%s/eee/zzz/<Enter>", res.getString(R.string.percent_s_eee_zzz));
        mMap.put(":%s/<C-r><C-w>/xxx/<Enter>", res.getString(R.string.percent_s_rw_xxx));
        mMap.put(":s/eee/zzz/<Enter>", res.getString(R.string.s_eee_zzz));

        //visualモード
        mMap.put("vlyP", res.getString(R.string.vlyP));
        mMap.put("vjyP", res.getString(R.string.vjyP));
        mMap.put("dj", res.getString(R.string.dj));
        mMap.put("dk", res.getString(R.string.dk));

        mMap.put("<C-v>lyp", res.getString(R.string.ctrl_vlyp));
        mMap.put("<C-v>jyP", res.getString(R.string.ctrl_vjyP));
        // The count sits between "y" and "P" inside the key. "<C-v>jy3P" and "<C-v>jyP" are
        // unrelated entries as far as the map is concerned.
        mMap.put("<C-v>jy3P", res.getString(R.string.ctrl_vjy3P));
        mMap.put("<C-v>jy#", res.getString(R.string.ctrl_vjy_sharp));
        mMap.put("<C-v>jteyP", res.getString(R.string.ctrl_v_jteyP));

        mMap.put("vjteyP", res.getString(R.string.v_jteyP));
        mMap.put("yjteP", res.getString(R.string.yjteP));
        mMap.put("<C-v>3jed", res.getString(R.string.ctrl_v3jed));
        mMap.put("<C-v>3jtlc", res.getString(R.string.ctrl_v3jtlc));
        mMap.put("<C-v>3jtld", res.getString(R.string.ctrl_v3jtld));
        mMap.put("<C-v>eejjd", res.getString(R.string.ctrl_veejjd));

        mMap.put("<C-v>jI#<Esc>", res.getString(R.string.ctrl_vjI_sharp_esc));
        mMap.put("<C-v>jc#<Esc>", res.getString(R.string.ctrl_vjc_sharp_esc));
        mMap.put("<C-v>jA#<Esc>", res.getString(R.string.ctrl_vjA_sharp_esc));
        mMap.put("<C-v>j$A#<Esc>", res.getString(R.string.ctrl_vj_doller_A_sharp_esc));
        mMap.put("<C-v>jR#<Esc>", res.getString(R.string.ctrl_vjR_sharp_esc));

        mMap.put("vwwjjd", res.getString(R.string.vwwjjd));
        mMap.put("v3jed", res.getString(R.string.v3jed));
        mMap.put("v3jwc", res.getString(R.string.v3jwc));

        mMap.put("VlyP", res.getString(R.string.VlyP));
        mMap.put("Vjyp", res.getString(R.string.Vjyp));
        mMap.put("VjyP", res.getString(R.string.VjyP));
        mMap.put("V3jwd", res.getString(R.string.V3jwd));
        mMap.put("V3jws", res.getString(R.string.V3jws));

        //検索
        mMap.put("*", res.getString(R.string.astar));
        // These searches reuse the "*" and "#" keys only as text. "*n" and "*N" differ from "*" by
        // one character and get separate resources.
        mMap.put("*n", res.getString(R.string.astar_n));
        mMap.put("*N", res.getString(R.string.astar_N));
        mMap.put("#", res.getString(R.string.sharp));
        mMap.put("#n", res.getString(R.string.sharp_n));
        mMap.put("#N", res.getString(R.string.sharp_N));

        //vim開発効率化
        mMap.put(":set number<Enter>", res.getString(R.string.set_number));
        mMap.put(":set cursorline<Enter>", res.getString(R.string.set_cursorline));
        mMap.put(":set cursorcolumn<Enter>", res.getString(R.string.set_cursorcolumn));

        //マクロ
        mMap.put("qwdwjq3@w", res.getString(R.string.qwdwjq3_atto_w));
        mMap.put("qwdwjq3@a", res.getString(R.string.qwdwjq3_atto_a));
        mMap.put("qa<C-a>jq5@a", res.getString(R.string.qa_ctrla_jq5_atto_a));
        mMap.put("qa<C-a>jq5`a", res.getString(R.string.qa_ctrla_jq5_jump_a));
        mMap.put("qa<C-x>jq5@a", res.getString(R.string.qa_ctrlx_jq5_atto_a));
        mMap.put("qa<C-x>jq5`a", res.getString(R.string.qa_ctrlx_jq5_jump_a));
        mMap.put("qxj@x", res.getString(R.string.qxj_atto_x));
        mMap.put("qxj,x", res.getString(R.string.qxj_comma_x));
        mMap.put("qxb@x", res.getString(R.string.qxb_atto_x));
        mMap.put("qxb,x", res.getString(R.string.qxb_comma_x));

        //mark
        mMap.put("`J", res.getString(R.string.jump_J));
        // The backtick and apostrophe forms of the same mark sequence are separate keys, each with
        // its own resource id.
        mMap.put("mxj`x", res.getString(R.string.mxj_jump_x));
        mMap.put("mxb`x", res.getString(R.string.mxb_jump_x));
        mMap.put("mxj'x", res.getString(R.string.mxj_jump2_x));
        mMap.put("mxb'x", res.getString(R.string.mxb_jump2_x));

        //i_(insert時のカレント操作)
        mMap.put("i_<C-w>", res.getString(R.string.i_ctrl_w));
        mMap.put("i_<C-h>", res.getString(R.string.i_ctrl_h));
        mMap.put("i_<C-u>", res.getString(R.string.i_ctrl_u));

        //normal時のカレント移動
        mMap.put("<C-o>J", res.getString(R.string.ctrl_oJ));
        mMap.put("<C-[>J", res.getString(R.string.ctrl_kakko_J));
        mMap.put("<C-]>J", res.getString(R.string.ctrl_toji_kakko_J));
        mMap.put("<Esc>J", res.getString(R.string.esc_J));

        //insert時レジスタ・数式の挿入
        mMap.put("<C-r>=10*10<Enter>", res.getString(R.string.c_r_1010_enter));
        // The key begins with a literal double quote from the escape. The arithmetic "10*10" is
        // kept as characters and is never evaluated.
        mMap.put("\"=10*10<Enter>p", res.getString(R.string.equal_1010_enter_p));
        mMap.put("<C-i>=10*10<Enter>", res.getString(R.string.c_i_1010_enter));
        mMap.put("<C-a>%10*10<Enter>", res.getString(R.string.c_a_1010_enter));

        // The keys on this line and the next differ in a single letter, v versus g, and map to
        // separate resources.
        mMap.put(":v/a/d<Enter>", res.getString(R.string.colon_v_a_d));
        mMap.put(":g/a/d<Enter>", res.getString(R.string.colon_g_a_d));

        // These are the last puts. Once the constructor returns, every key above is in the shared
        // map, but because the field is public and mutable the entries stay as written only while
        // nothing removes or replaces them.
        mMap.put(":sp<Enter>", res.getString(R.string.colon_sp));
        mMap.put(":vs<Enter>", res.getString(R.string.colon_vs));
        mMap.put(":tabnew<Enter>", res.getString(R.string.colon_tabnew));

    }
}
