package app.res;

/**
 * Type byte 0x08, with base 0x7f080000 = 2131230720. Fields cycle through three entry ranges in
 * turn instead of ascending.
 */
public final class Strings {
    /**
     * 0x1a9 = 425, so 2131230720 + 425 = 2131231145.
     */
    public static int string7f0801a9 = 2131231145;
    /**
     * 0x268 = 616, so 2131230720 + 616 = 2131231336.
     */
    public static int string7f080268 = 2131231336;
    /**
     * 0x349 = 841, so 2131230720 + 841 = 2131231561.
     */
    public static int string7f080349 = 2131231561;
    public static int string7f0801aa = 2131231146;
    public static int string7f08026b = 2131231339;
    public static int string7f08034a = 2131231562;
    public static int string7f0801b0 = 2131231152;
    public static int string7f080275 = 2131231349;
    public static int string7f08034b = 2131231563;
    public static int string7f0801b5 = 2131231157;
    public static int string7f080276 = 2131231350;
    public static int string7f08034c = 2131231564;
    public static int string7f0801b8 = 2131231160;
    public static int string7f080277 = 2131231351;
    public static int string7f08034d = 2131231565;
    public static int string7f0801bb = 2131231163;
    public static int string7f080278 = 2131231352;
    public static int string7f08034e = 2131231566;
    public static int string7f0801c7 = 2131231175;
    public static int string7f080279 = 2131231353;
    public static int string7f08034f = 2131231567;
    public static int string7f0801c8 = 2131231176;
    public static int string7f08027a = 2131231354;
    public static int string7f080350 = 2131231568;
    public static int string7f0801c9 = 2131231177;
    public static int string7f08027b = 2131231355;
    public static int string7f080351 = 2131231569;
    public static int string7f0801ca = 2131231178;
    public static int string7f08027c = 2131231356;
    public static int string7f080352 = 2131231570;
    public static int string7f0801d2 = 2131231186;
    public static int string7f080285 = 2131231365;
    public static int string7f080353 = 2131231571;
    public static int string7f0801d6 = 2131231190;
    public static int string7f080286 = 2131231366;
    public static int string7f080354 = 2131231572;
    public static int string7f0801e1 = 2131231201;
    public static int string7f080287 = 2131231367;
    public static int string7f080355 = 2131231573;
    public static int string7f0801e2 = 2131231202;
    public static int string7f080288 = 2131231368;
    public static int string7f080356 = 2131231574;
    public static int string7f0801e4 = 2131231204;
    public static int string7f08028b = 2131231371;
    public static int string7f080357 = 2131231575;
    public static int string7f0801e5 = 2131231205;
    public static int string7f0802ec = 2131231468;
    public static int string7f080360 = 2131231584;
    public static int string7f0801ee = 2131231214;
    public static int string7f0802ed = 2131231469;
    public static int string7f080366 = 2131231590;
    public static int string7f0801f2 = 2131231218;
    public static int string7f0802ee = 2131231470;
    public static int string7f080367 = 2131231591;
    public static int string7f0801fc = 2131231228;
    public static int string7f0802ef = 2131231471;
    public static int string7f080368 = 2131231592;
    public static int string7f0801fd = 2131231229;
    public static int string7f0802f0 = 2131231472;
    public static int string7f080369 = 2131231593;
    public static int string7f080206 = 2131231238;
    public static int string7f0802f1 = 2131231473;
    public static int string7f08036a = 2131231594;
    public static int string7f080207 = 2131231239;
    public static int string7f0802f2 = 2131231474;
    public static int string7f08036b = 2131231595;
    public static int string7f080208 = 2131231240;
    public static int string7f0802f3 = 2131231475;
    public static int string7f08036c = 2131231596;
    public static int string7f080209 = 2131231241;
    public static int string7f0802f4 = 2131231476;
    public static int string7f08036d = 2131231597;
    public static int string7f08020d = 2131231245;
    public static int string7f0802f5 = 2131231477;
    public static int string7f08036e = 2131231598;
    public static int string7f080210 = 2131231248;
    public static int string7f0802f6 = 2131231478;
    public static int string7f08036f = 2131231599;
    /**
     * The lowest string entry, 0x79 = 121, giving 2131230841. It appears midway through the list,
     * so scanning for a minimum must check every field.
     */
    public static int string7f080079 = 2131230841;
    public static int string7f080216 = 2131231254;
    public static int string7f0802f9 = 2131231481;
    public static int string7f080370 = 2131231600;
    public static int string7f08008e = 2131230862;
    public static int string7f08021a = 2131231258;
    public static int string7f080319 = 2131231513;
    public static int string7f080373 = 2131231603;
    public static int string7f0800c9 = 2131230921;
    public static int string7f08021b = 2131231259;
    public static int string7f08032b = 2131231531;
    public static int string7f080374 = 2131231604;
    public static int string7f0800ca = 2131230922;
    public static int string7f080226 = 2131231270;
    public static int string7f08032c = 2131231532;
    public static int string7f080375 = 2131231605;
    public static int string7f0800de = 2131230942;
    public static int string7f080228 = 2131231272;
    public static int string7f080333 = 2131231539;
    public static int string7f080376 = 2131231606;
    public static int string7f0800df = 2131230943;
    public static int string7f080229 = 2131231273;
    public static int string7f080334 = 2131231540;
    public static int string7f080377 = 2131231607;
    public static int string7f0800e2 = 2131230946;
    public static int string7f080237 = 2131231287;
    public static int string7f080335 = 2131231541;
    public static int string7f080378 = 2131231608;
    public static int string7f08013d = 2131231037;
    public static int string7f080239 = 2131231289;
    public static int string7f080336 = 2131231542;
    public static int string7f08037c = 2131231612;
    public static int string7f08014a = 2131231050;
    public static int string7f08023a = 2131231290;
    public static int string7f080337 = 2131231543;
    public static int string7f080381 = 2131231617;
    public static int string7f080155 = 2131231061;
    public static int string7f080240 = 2131231296;
    public static int string7f080338 = 2131231544;
    public static int string7f080383 = 2131231619;
    public static int string7f08015f = 2131231071;
    public static int string7f080243 = 2131231299;
    public static int string7f080339 = 2131231545;
    public static int string7f080388 = 2131231624;
    public static int string7f080160 = 2131231072;
    public static int string7f080244 = 2131231300;
    public static int string7f08033a = 2131231546;
    public static int string7f08038b = 2131231627;
    public static int string7f080161 = 2131231073;
    public static int string7f080245 = 2131231301;
    public static int string7f08033b = 2131231547;
    public static int string7f080390 = 2131231632;
    public static int string7f080162 = 2131231074;
    public static int string7f080251 = 2131231313;
    public static int string7f08033c = 2131231548;
    public static int string7f080163 = 2131231075;
    public static int string7f080252 = 2131231314;
    public static int string7f08033d = 2131231549;
    public static int string7f080164 = 2131231076;
    public static int string7f080253 = 2131231315;
    public static int string7f08033e = 2131231550;
    public static int string7f080165 = 2131231077;
    public static int string7f080254 = 2131231316;
    public static int string7f08033f = 2131231551;
    public static int string7f08016d = 2131231085;
    public static int string7f080255 = 2131231317;
    public static int string7f080340 = 2131231552;
    public static int string7f080171 = 2131231089;
    public static int string7f080257 = 2131231319;
    public static int string7f080341 = 2131231553;
    public static int string7f080172 = 2131231090;
    public static int string7f08025d = 2131231325;
    public static int string7f080342 = 2131231554;
    public static int string7f080173 = 2131231091;
    public static int string7f080260 = 2131231328;
    public static int string7f080343 = 2131231555;
    public static int string7f080174 = 2131231092;
    public static int string7f080261 = 2131231329;
    public static int string7f080344 = 2131231556;
    public static int string7f080176 = 2131231094;
    public static int string7f080262 = 2131231330;
    public static int string7f080345 = 2131231557;
    public static int string7f08017a = 2131231098;
    public static int string7f080263 = 2131231331;
    public static int string7f080346 = 2131231558;
    public static int string7f08018f = 2131231119;
    public static int string7f080264 = 2131231332;
    public static int string7f080347 = 2131231559;
    public static int string7f0801a2 = 2131231138;
    public static int string7f080265 = 2131231333;
    public static int string7f080348 = 2131231560;
}
