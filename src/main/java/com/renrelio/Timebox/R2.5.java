package com.renrelio.Timebox;

import android.support.annotation.DrawableRes;

/**
 * R2 holds drawable ids as static final int fields set from literals, so each is a compile-time
 * constant that javac copies into every class reading it. Classes compiled against an old value
 * keep that old number until they are rebuilt too. Being constants, these fields are also accepted
 * in annotation arguments and switch case labels, where non-constant fields are rejected.
 */
public final class R2 {

    /**
     * Nesting under a class named after the resource type gives call sites the form
     * R2.drawable.name. The values run from 0x7f070363 to 0x7f070440 with no gap and no repeat:
     * 0x440 - 0x363 + 1 = 222 values for 222 fields. So a reverse lookup from value to field finds
     * exactly one match. Every value is below 0x80000000, so each is a positive int and none is 0.
     */
    public static final class drawable {

        /* drawable references */
        @DrawableRes
        public final static int timebox_sm_icon_m_100 = 0x7f070363;

        @DrawableRes
        public final static int timebox_sz_bg = 0x7f070364;

        @DrawableRes
        public final static int timebox_sz_icon_z_dian_n = 0x7f070365;

        @DrawableRes
        public final static int timebox_sz_icon_z_dian_y = 0x7f070366;

        @DrawableRes
        public final static int timebox_sz_icon_z_xian = 0x7f070367;

        @DrawableRes
        public final static int timebox_top_bg = 0x7f070368;

        @DrawableRes
        public final static int timebox_x_pic_instagram = 0x7f070369;

        @DrawableRes
        public final static int timebox_x_pic_kakao = 0x7f07036a;

        @DrawableRes
        public final static int timebox_x_pic_snapchat = 0x7f07036b;

        @DrawableRes
        public final static int trans_bg = 0x7f07036c;

        @DrawableRes
        public final static int u1f004 = 0x7f07036d;

        @DrawableRes
        public final static int u1f30f = 0x7f07036e;

        @DrawableRes
        public final static int u1f319 = 0x7f07036f;

        @DrawableRes
        public final static int u1f332 = 0x7f070370;

        @DrawableRes
        public final static int u1f339 = 0x7f070371;

        @DrawableRes
        public final static int u1f33b = 0x7f070372;

        @DrawableRes
        public final static int u1f349 = 0x7f070373;

        @DrawableRes
        public final static int u1f356 = 0x7f070374;

        @DrawableRes
        public final static int u1f35a = 0x7f070375;

        @DrawableRes
        public final static int u1f366 = 0x7f070376;

        @DrawableRes
        public final static int u1f36b = 0x7f070377;

        @DrawableRes
        public final static int u1f377 = 0x7f070378;

        @DrawableRes
        public final static int u1f37b = 0x7f070379;

        @DrawableRes
        public final static int u1f381 = 0x7f07037a;

        @DrawableRes
        public final static int u1f382 = 0x7f07037b;

        @DrawableRes
        public final static int u1f384 = 0x7f07037c;

        @DrawableRes
        public final static int u1f389 = 0x7f07037d;

        @DrawableRes
        public final static int u1f393 = 0x7f07037e;

        @DrawableRes
        public final static int u1f3a4 = 0x7f07037f;

        @DrawableRes
        public final static int u1f3b2 = 0x7f070380;

        @DrawableRes
        public final static int u1f3b5 = 0x7f070381;

        @DrawableRes
        public final static int u1f3c0 = 0x7f070382;

        @DrawableRes
        public final static int u1f3c2 = 0x7f070383;

        @DrawableRes
        public final static int u1f3e1 = 0x7f070384;

        @DrawableRes
        public final static int u1f434 = 0x7f070385;

        @DrawableRes
        public final static int u1f436 = 0x7f070386;

        @DrawableRes
        public final static int u1f437 = 0x7f070387;

        @DrawableRes
        public final static int u1f44a = 0x7f070388;

        @DrawableRes
        public final static int u1f44c = 0x7f070389;

        @DrawableRes
        public final static int u1f44d = 0x7f07038a;

        @DrawableRes
        public final static int u1f44e = 0x7f07038b;

        @DrawableRes
        public final static int u1f44f = 0x7f07038c;

        @DrawableRes
        public final static int u1f451 = 0x7f07038d;

        @DrawableRes
        public final static int u1f46a = 0x7f07038e;

        @DrawableRes
        public final static int u1f46b = 0x7f07038f;

        @DrawableRes
        public final static int u1f47b = 0x7f070390;

        @DrawableRes
        public final static int u1f47c = 0x7f070391;

        @DrawableRes
        public final static int u1f47d = 0x7f070392;

        @DrawableRes
        public final static int u1f47f = 0x7f070393;

        @DrawableRes
        public final static int u1f484 = 0x7f070394;

        @DrawableRes
        public final static int u1f48a = 0x7f070395;

        @DrawableRes
        public final static int u1f48b = 0x7f070396;

        @DrawableRes
        public final static int u1f48d = 0x7f070397;

        @DrawableRes
        public final static int u1f494 = 0x7f070398;

        @DrawableRes
        public final static int u1f4a1 = 0x7f070399;

        @DrawableRes
        public final static int u1f4a2 = 0x7f07039a;

        @DrawableRes
        public final static int u1f4a3 = 0x7f07039b;

        @DrawableRes
        public final static int u1f4a4 = 0x7f07039c;

        @DrawableRes
        public final static int u1f4a9 = 0x7f07039d;

        @DrawableRes
        public final static int u1f4aa = 0x7f07039e;

        @DrawableRes
        public final static int u1f4b0 = 0x7f07039f;

        @DrawableRes
        public final static int u1f4da = 0x7f0703a0;

        @DrawableRes
        public final static int u1f4de = 0x7f0703a1;

        @DrawableRes
        public final static int u1f4e2 = 0x7f0703a2;

        @DrawableRes
        public final static int u1f525 = 0x7f0703a3;

        @DrawableRes
        public final static int u1f52b = 0x7f0703a4;

        @DrawableRes
        public final static int u1f556 = 0x7f0703a5;

        @DrawableRes
        public final static int u1f600 = 0x7f0703a6;

        @DrawableRes
        public final static int u1f601 = 0x7f0703a7;

        @DrawableRes
        public final static int u1f602 = 0x7f0703a8;

        @DrawableRes
        public final static int u1f603 = 0x7f0703a9;

        @DrawableRes
        public final static int u1f605 = 0x7f0703aa;

        @DrawableRes
        public final static int u1f606 = 0x7f0703ab;

        @DrawableRes
        public final static int u1f607 = 0x7f0703ac;

        @DrawableRes
        public final static int u1f608 = 0x7f0703ad;

        @DrawableRes
        public final static int u1f609 = 0x7f0703ae;

        @DrawableRes
        public final static int u1f60a = 0x7f0703af;

        @DrawableRes
        public final static int u1f60b = 0x7f0703b0;

        @DrawableRes
        public final static int u1f60c = 0x7f0703b1;

        @DrawableRes
        public final static int u1f60d = 0x7f0703b2;

        @DrawableRes
        public final static int u1f60e = 0x7f0703b3;

        @DrawableRes
        public final static int u1f60f = 0x7f0703b4;

        @DrawableRes
        public final static int u1f611 = 0x7f0703b5;

        @DrawableRes
        public final static int u1f612 = 0x7f0703b6;

        @DrawableRes
        public final static int u1f613 = 0x7f0703b7;

        @DrawableRes
        public final static int u1f614 = 0x7f0703b8;

        @DrawableRes
        public final static int u1f615 = 0x7f0703b9;

        @DrawableRes
        public final static int u1f616 = 0x7f0703ba;

        @DrawableRes
        public final static int u1f618 = 0x7f0703bb;

        @DrawableRes
        public final static int u1f61a = 0x7f0703bc;

        @DrawableRes
        public final static int u1f61c = 0x7f0703bd;

        @DrawableRes
        public final static int u1f61d = 0x7f0703be;

        @DrawableRes
        public final static int u1f61e = 0x7f0703bf;

        @DrawableRes
        public final static int u1f61f = 0x7f0703c0;

        @DrawableRes
        public final static int u1f621 = 0x7f0703c1;

        @DrawableRes
        public final static int u1f622 = 0x7f0703c2;

        @DrawableRes
        public final static int u1f623 = 0x7f0703c3;

        @DrawableRes
        public final static int u1f624 = 0x7f0703c4;

        @DrawableRes
        public final static int u1f628 = 0x7f0703c5;

        @DrawableRes
        public final static int u1f629 = 0x7f0703c6;

        @DrawableRes
        public final static int u1f62a = 0x7f0703c7;

        @DrawableRes
        public final static int u1f62b = 0x7f0703c8;

        @DrawableRes
        public final static int u1f62c = 0x7f0703c9;

        @DrawableRes
        public final static int u1f62d = 0x7f0703ca;

        @DrawableRes
        public final static int u1f62e = 0x7f0703cb;

        @DrawableRes
        public final static int u1f62f = 0x7f0703cc;

        @DrawableRes
        public final static int u1f630 = 0x7f0703cd;

        @DrawableRes
        public final static int u1f631 = 0x7f0703ce;

        @DrawableRes
        public final static int u1f632 = 0x7f0703cf;

        @DrawableRes
        public final static int u1f633 = 0x7f0703d0;

        @DrawableRes
        public final static int u1f634 = 0x7f0703d1;

        @DrawableRes
        public final static int u1f635 = 0x7f0703d2;

        @DrawableRes
        public final static int u1f636 = 0x7f0703d3;

        @DrawableRes
        public final static int u1f637 = 0x7f0703d4;

        @DrawableRes
        public final static int u1f648 = 0x7f0703d5;

        @DrawableRes
        public final static int u1f649 = 0x7f0703d6;

        @DrawableRes
        public final static int u1f64a = 0x7f0703d7;

        @DrawableRes
        public final static int u1f64f = 0x7f0703d8;

        @DrawableRes
        public final static int u1f680 = 0x7f0703d9;

        @DrawableRes
        public final static int u1f6ab = 0x7f0703da;

        @DrawableRes
        public final static int u1f6b2 = 0x7f0703db;

        @DrawableRes
        public final static int u1f6bf = 0x7f0703dc;

        /**
         * Order here is by name string, not by any numeric reading of the suffix. Every u1f entry
         * comes before u23f0 because "1" sorts before "2". So u1f6bf is 0x7f0703dc and u23f0
         * follows at 0x7f0703dd.
         */
        @DrawableRes
        public final static int u23f0 = 0x7f0703dd;

        @DrawableRes
        public final static int u23f3 = 0x7f0703de;

        @DrawableRes
        public final static int u2600 = 0x7f0703df;

        @DrawableRes
        public final static int u2601 = 0x7f0703e0;

        @DrawableRes
        public final static int u2614 = 0x7f0703e1;

        @DrawableRes
        public final static int u2615 = 0x7f0703e2;

        @DrawableRes
        public final static int u261d = 0x7f0703e3;

        @DrawableRes
        public final static int u263a = 0x7f0703e4;

        @DrawableRes
        public final static int u26a1 = 0x7f0703e5;

        @DrawableRes
        public final static int u26bd = 0x7f0703e6;

        @DrawableRes
        public final static int u26c4 = 0x7f0703e7;

        @DrawableRes
        public final static int u26c5 = 0x7f0703e8;

        @DrawableRes
        public final static int u270a = 0x7f0703e9;

        @DrawableRes
        public final static int u270b = 0x7f0703ea;

        @DrawableRes
        public final static int u270c = 0x7f0703eb;

        @DrawableRes
        public final static int u270f = 0x7f0703ec;

        @DrawableRes
        public final static int u2744 = 0x7f0703ed;

        @DrawableRes
        public final static int u2b50 = 0x7f0703ee;

        /**
         * These field names are the identifiers callers compile against. Renaming any of them
         * breaks every reference, even though the value stays the same.
         */
        @DrawableRes
        public final static int voice_boby = 0x7f0703ef;

        @DrawableRes
        public final static int voice_man = 0x7f0703f0;

        @DrawableRes
        public final static int voice_wman = 0x7f0703f1;

        @DrawableRes
        public final static int voidce_biaozhuan = 0x7f0703f2;

        @DrawableRes
        public final static int vpi__tab_indicator = 0x7f0703f3;

        @DrawableRes
        public final static int vpi__tab_selected_focused_holo = 0x7f0703f4;

        @DrawableRes
        public final static int vpi__tab_selected_holo = 0x7f0703f5;

        @DrawableRes
        public final static int vpi__tab_selected_pressed_holo = 0x7f0703f6;

        @DrawableRes
        public final static int vpi__tab_unselected_focused_holo = 0x7f0703f7;

        @DrawableRes
        public final static int vpi__tab_unselected_holo = 0x7f0703f8;

        @DrawableRes
        public final static int vpi__tab_unselected_pressed_holo = 0x7f0703f9;

        /**
         * The numbers in the w names skip (04 to 09, 13 to 50), but the ids do not: w04n is
         * 0x7f070401 and w09d is 0x7f070402. An id therefore can't be derived from the number in a
         * name.
         */
        @DrawableRes
        public final static int w01d = 0x7f0703fa;

        @DrawableRes
        public final static int w01n = 0x7f0703fb;

        @DrawableRes
        public final static int w02d = 0x7f0703fc;

        @DrawableRes
        public final static int w02n = 0x7f0703fd;

        @DrawableRes
        public final static int w03d = 0x7f0703fe;

        @DrawableRes
        public final static int w03n = 0x7f0703ff;

        @DrawableRes
        public final static int w04d = 0x7f070400;

        @DrawableRes
        public final static int w04n = 0x7f070401;

        @DrawableRes
        public final static int w09d = 0x7f070402;

        @DrawableRes
        public final static int w09n = 0x7f070403;

        @DrawableRes
        public final static int w10d = 0x7f070404;

        @DrawableRes
        public final static int w10n = 0x7f070405;

        @DrawableRes
        public final static int w11d = 0x7f070406;

        @DrawableRes
        public final static int w11n = 0x7f070407;

        @DrawableRes
        public final static int w13d = 0x7f070408;

        @DrawableRes
        public final static int w13n = 0x7f070409;

        @DrawableRes
        public final static int w50d = 0x7f07040a;

        @DrawableRes
        public final static int w50n = 0x7f07040b;

        /**
         * String order puts wb10d through wb13n before wb1d, since "0" sorts before "d". So wb1d
         * (0x7f070412) is higher than wb13n (0x7f070411). Walking the suffixes 1, 2, 3, 4, 9, 10
         * in numeric order visits these ids out of sequence.
         */
        @DrawableRes
        public final static int wb10d = 0x7f07040c;

        @DrawableRes
        public final static int wb10n = 0x7f07040d;

        @DrawableRes
        public final static int wb11d = 0x7f07040e;

        @DrawableRes
        public final static int wb11n = 0x7f07040f;

        @DrawableRes
        public final static int wb13d = 0x7f070410;

        @DrawableRes
        public final static int wb13n = 0x7f070411;

        @DrawableRes
        public final static int wb1d = 0x7f070412;

        @DrawableRes
        public final static int wb1n = 0x7f070413;

        @DrawableRes
        public final static int wb2d = 0x7f070414;

        @DrawableRes
        public final static int wb2n = 0x7f070415;

        @DrawableRes
        public final static int wb3d = 0x7f070416;

        @DrawableRes
        public final static int wb3n = 0x7f070417;

        @DrawableRes
        public final static int wb4d = 0x7f070418;

        @DrawableRes
        public final static int wb4n = 0x7f070419;

        @DrawableRes
        public final static int wb50d = 0x7f07041a;

        @DrawableRes
        public final static int wb50n = 0x7f07041b;

        @DrawableRes
        public final static int wb9d = 0x7f07041c;

        @DrawableRes
        public final static int wb9n = 0x7f07041d;

        /**
         * This entry sits between the wb and ws runs because "we" sorts after "wb" and before
         * "ws". Its presence makes each ws id exactly 19 above the wb id with the same suffix, not
         * 18. For example, ws10d 0x7f07041f minus wb10d 0x7f07040c is 0x13. Any entry added in
         * between changes that gap.
         */
        @DrawableRes
        public final static int weather_metric_selector = 0x7f07041e;

        @DrawableRes
        public final static int ws10d = 0x7f07041f;

        @DrawableRes
        public final static int ws10n = 0x7f070420;

        @DrawableRes
        public final static int ws11d = 0x7f070421;

        @DrawableRes
        public final static int ws11n = 0x7f070422;

        @DrawableRes
        public final static int ws13d = 0x7f070423;

        @DrawableRes
        public final static int ws13n = 0x7f070424;

        @DrawableRes
        public final static int ws1d = 0x7f070425;

        @DrawableRes
        public final static int ws1n = 0x7f070426;

        @DrawableRes
        public final static int ws2d = 0x7f070427;

        @DrawableRes
        public final static int ws2n = 0x7f070428;

        @DrawableRes
        public final static int ws3d = 0x7f070429;

        @DrawableRes
        public final static int ws3n = 0x7f07042a;

        @DrawableRes
        public final static int ws4d = 0x7f07042b;

        @DrawableRes
        public final static int ws4n = 0x7f07042c;

        @DrawableRes
        public final static int ws50d = 0x7f07042d;

        @DrawableRes
        public final static int ws50n = 0x7f07042e;

        @DrawableRes
        public final static int ws9d = 0x7f07042f;

        @DrawableRes
        public final static int ws9n = 0x7f070430;

        /**
         * xrefresh_ok precedes xrefreshview_arrow because "_" (0x5F) sorts before "v" (0x76).
         */
        @DrawableRes
        public final static int xrefresh_ok = 0x7f070431;

        @DrawableRes
        public final static int xrefreshview_arrow = 0x7f070432;

        @DrawableRes
        public final static int ysq_bg_box_bk = 0x7f070433;

        @DrawableRes
        public final static int ysq_btn_b_k = 0x7f070434;

        @DrawableRes
        public final static int ysq_btn_b_o = 0x7f070435;

        @DrawableRes
        public final static int ysq_btn_dian_k = 0x7f070436;

        @DrawableRes
        public final static int ysq_btn_dian_n = 0x7f070437;

        @DrawableRes
        public final static int ysq_icon_m_d = 0x7f070438;

        /**
         * The eight ysq_icon_m_w entries take consecutive values 0x7f070439 to 0x7f070440.
         * Suffixes 1 to 8 are single digits, so here string order and numeric order agree and
         * suffix n maps to 0x7f070438 + n. If the same name ordering held, a suffix 10 would sort
         * between 1 and 2 and break that arithmetic.
         */
        @DrawableRes
        public final static int ysq_icon_m_w_1 = 0x7f070439;

        @DrawableRes
        public final static int ysq_icon_m_w_2 = 0x7f07043a;

        @DrawableRes
        public final static int ysq_icon_m_w_3 = 0x7f07043b;

        @DrawableRes
        public final static int ysq_icon_m_w_4 = 0x7f07043c;

        @DrawableRes
        public final static int ysq_icon_m_w_5 = 0x7f07043d;

        @DrawableRes
        public final static int ysq_icon_m_w_6 = 0x7f07043e;

        @DrawableRes
        public final static int ysq_icon_m_w_7 = 0x7f07043f;

        @DrawableRes
        public final static int ysq_icon_m_w_8 = 0x7f070440;

    }

}
