package emojilist;

import emoji.EmojiData;
import emoji.popup.EmojiRepository.EmojiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Emojis of the people category: the Unicode "Smileys & Emotion" and "People & Body" groups, in
 * Unicode's order.
 */
public final class PeopleEmojis {

    /**
     * Every row below is created with this category.
     */
    private static final EmojiData.Category category = EmojiData.Category.PEOPLE;

    /**
     * One row per emoji: its hex code points joined by commas, as for EmojiData.factory.create.
     * An emoji with skin tones lists, after a space each, its sequences in the light, medium-light,
     * medium, medium-dark and dark tones.
     */
    private static final String[] rows = {
            "1f600", // 😀
            "1f603", // 😃
            "1f604", // 😄
            "1f601", // 😁
            "1f606", // 😆
            "1f605", // 😅
            "1f923", // 🤣
            "1f602", // 😂
            "1f642", // 🙂
            "1f643", // 🙃
            "1fae0", // 🫠
            "1f609", // 😉
            "1f60a", // 😊
            "1f607", // 😇
            "1f970", // 🥰
            "1f60d", // 😍
            "1f929", // 🤩
            "1f618", // 😘
            "1f617", // 😗
            "263a,fe0f", // ☺️
            "1f61a", // 😚
            "1f619", // 😙
            "1f972", // 🥲
            "1f60b", // 😋
            "1f61b", // 😛
            "1f61c", // 😜
            "1f92a", // 🤪
            "1f61d", // 😝
            "1f911", // 🤑
            "1f917", // 🤗
            "1f92d", // 🤭
            "1fae2", // 🫢
            "1fae3", // 🫣
            "1f92b", // 🤫
            "1f914", // 🤔
            "1fae1", // 🫡
            "1f910", // 🤐
            "1f928", // 🤨
            "1f610", // 😐
            "1f611", // 😑
            "1f636", // 😶
            "1fae5", // 🫥
            "1f636,200d,1f32b,fe0f", // 😶‍🌫️
            "1f60f", // 😏
            "1f612", // 😒
            "1f644", // 🙄
            "1f62c", // 😬
            "1f62e,200d,1f4a8", // 😮‍💨
            "1f925", // 🤥
            "1fae8", // 🫨
            "1f60c", // 😌
            "1f614", // 😔
            "1f62a", // 😪
            "1f924", // 🤤
            "1f634", // 😴
            "1f637", // 😷
            "1f912", // 🤒
            "1f915", // 🤕
            "1f922", // 🤢
            "1f92e", // 🤮
            "1f927", // 🤧
            "1f975", // 🥵
            "1f976", // 🥶
            "1f974", // 🥴
            "1f635", // 😵
            "1f635,200d,1f4ab", // 😵‍💫
            "1f92f", // 🤯
            "1f920", // 🤠
            "1f973", // 🥳
            "1f978", // 🥸
            "1f60e", // 😎
            "1f913", // 🤓
            "1f9d0", // 🧐
            "1f615", // 😕
            "1fae4", // 🫤
            "1f61f", // 😟
            "1f641", // 🙁
            "2639,fe0f", // ☹️
            "1f62e", // 😮
            "1f62f", // 😯
            "1f632", // 😲
            "1f633", // 😳
            "1f97a", // 🥺
            "1f979", // 🥹
            "1f626", // 😦
            "1f627", // 😧
            "1f628", // 😨
            "1f630", // 😰
            "1f625", // 😥
            "1f622", // 😢
            "1f62d", // 😭
            "1f631", // 😱
            "1f616", // 😖
            "1f623", // 😣
            "1f61e", // 😞
            "1f613", // 😓
            "1f629", // 😩
            "1f62b", // 😫
            "1f971", // 🥱
            "1f624", // 😤
            "1f621", // 😡
            "1f620", // 😠
            "1f92c", // 🤬
            "1f608", // 😈
            "1f47f", // 👿
            "1f480", // 💀
            "2620,fe0f", // ☠️
            "1f4a9", // 💩
            "1f921", // 🤡
            "1f479", // 👹
            "1f47a", // 👺
            "1f47b", // 👻
            "1f47d", // 👽
            "1f47e", // 👾
            "1f916", // 🤖
            "1f63a", // 😺
            "1f638", // 😸
            "1f639", // 😹
            "1f63b", // 😻
            "1f63c", // 😼
            "1f63d", // 😽
            "1f640", // 🙀
            "1f63f", // 😿
            "1f63e", // 😾
            "1f648", // 🙈
            "1f649", // 🙉
            "1f64a", // 🙊
            "1f48c", // 💌
            "1f498", // 💘
            "1f49d", // 💝
            "1f496", // 💖
            "1f497", // 💗
            "1f493", // 💓
            "1f49e", // 💞
            "1f495", // 💕
            "1f49f", // 💟
            "2763,fe0f", // ❣️
            "1f494", // 💔
            "2764,fe0f,200d,1f525", // ❤️‍🔥
            "2764,fe0f,200d,1fa79", // ❤️‍🩹
            "2764,fe0f", // ❤️
            "1fa77", // 🩷
            "1f9e1", // 🧡
            "1f49b", // 💛
            "1f49a", // 💚
            "1f499", // 💙
            "1fa75", // 🩵
            "1f49c", // 💜
            "1f90e", // 🤎
            "1f5a4", // 🖤
            "1fa76", // 🩶
            "1f90d", // 🤍
            "1f48b", // 💋
            "1f4af", // 💯
            "1f4a2", // 💢
            "1f4a5", // 💥
            "1f4ab", // 💫
            "1f4a6", // 💦
            "1f4a8", // 💨
            "1f573,fe0f", // 🕳️
            "1f4ac", // 💬
            "1f441,fe0f,200d,1f5e8,fe0f", // 👁️‍🗨️
            "1f5e8,fe0f", // 🗨️
            "1f5ef,fe0f", // 🗯️
            "1f4ad", // 💭
            "1f4a4", // 💤
            "1f44b 1f44b,1f3fb 1f44b,1f3fc 1f44b,1f3fd 1f44b,1f3fe 1f44b,1f3ff", // 👋
            "1f91a 1f91a,1f3fb 1f91a,1f3fc 1f91a,1f3fd 1f91a,1f3fe 1f91a,1f3ff", // 🤚
            "1f590,fe0f 1f590,1f3fb 1f590,1f3fc 1f590,1f3fd 1f590,1f3fe 1f590,1f3ff", // 🖐️
            "270b 270b,1f3fb 270b,1f3fc 270b,1f3fd 270b,1f3fe 270b,1f3ff", // ✋
            "1f596 1f596,1f3fb 1f596,1f3fc 1f596,1f3fd 1f596,1f3fe 1f596,1f3ff", // 🖖
            "1faf1 1faf1,1f3fb 1faf1,1f3fc 1faf1,1f3fd 1faf1,1f3fe 1faf1,1f3ff", // 🫱
            "1faf2 1faf2,1f3fb 1faf2,1f3fc 1faf2,1f3fd 1faf2,1f3fe 1faf2,1f3ff", // 🫲
            "1faf3 1faf3,1f3fb 1faf3,1f3fc 1faf3,1f3fd 1faf3,1f3fe 1faf3,1f3ff", // 🫳
            "1faf4 1faf4,1f3fb 1faf4,1f3fc 1faf4,1f3fd 1faf4,1f3fe 1faf4,1f3ff", // 🫴
            "1faf7 1faf7,1f3fb 1faf7,1f3fc 1faf7,1f3fd 1faf7,1f3fe 1faf7,1f3ff", // 🫷
            "1faf8 1faf8,1f3fb 1faf8,1f3fc 1faf8,1f3fd 1faf8,1f3fe 1faf8,1f3ff", // 🫸
            "1f44c 1f44c,1f3fb 1f44c,1f3fc 1f44c,1f3fd 1f44c,1f3fe 1f44c,1f3ff", // 👌
            "1f90c 1f90c,1f3fb 1f90c,1f3fc 1f90c,1f3fd 1f90c,1f3fe 1f90c,1f3ff", // 🤌
            "1f90f 1f90f,1f3fb 1f90f,1f3fc 1f90f,1f3fd 1f90f,1f3fe 1f90f,1f3ff", // 🤏
            "270c,fe0f 270c,1f3fb 270c,1f3fc 270c,1f3fd 270c,1f3fe 270c,1f3ff", // ✌️
            "1f91e 1f91e,1f3fb 1f91e,1f3fc 1f91e,1f3fd 1f91e,1f3fe 1f91e,1f3ff", // 🤞
            "1faf0 1faf0,1f3fb 1faf0,1f3fc 1faf0,1f3fd 1faf0,1f3fe 1faf0,1f3ff", // 🫰
            "1f91f 1f91f,1f3fb 1f91f,1f3fc 1f91f,1f3fd 1f91f,1f3fe 1f91f,1f3ff", // 🤟
            "1f918 1f918,1f3fb 1f918,1f3fc 1f918,1f3fd 1f918,1f3fe 1f918,1f3ff", // 🤘
            "1f919 1f919,1f3fb 1f919,1f3fc 1f919,1f3fd 1f919,1f3fe 1f919,1f3ff", // 🤙
            "1f448 1f448,1f3fb 1f448,1f3fc 1f448,1f3fd 1f448,1f3fe 1f448,1f3ff", // 👈
            "1f449 1f449,1f3fb 1f449,1f3fc 1f449,1f3fd 1f449,1f3fe 1f449,1f3ff", // 👉
            "1f446 1f446,1f3fb 1f446,1f3fc 1f446,1f3fd 1f446,1f3fe 1f446,1f3ff", // 👆
            "1f595 1f595,1f3fb 1f595,1f3fc 1f595,1f3fd 1f595,1f3fe 1f595,1f3ff", // 🖕
            "1f447 1f447,1f3fb 1f447,1f3fc 1f447,1f3fd 1f447,1f3fe 1f447,1f3ff", // 👇
            "261d,fe0f 261d,1f3fb 261d,1f3fc 261d,1f3fd 261d,1f3fe 261d,1f3ff", // ☝️
            "1faf5 1faf5,1f3fb 1faf5,1f3fc 1faf5,1f3fd 1faf5,1f3fe 1faf5,1f3ff", // 🫵
            "1f44d 1f44d,1f3fb 1f44d,1f3fc 1f44d,1f3fd 1f44d,1f3fe 1f44d,1f3ff", // 👍
            "1f44e 1f44e,1f3fb 1f44e,1f3fc 1f44e,1f3fd 1f44e,1f3fe 1f44e,1f3ff", // 👎
            "270a 270a,1f3fb 270a,1f3fc 270a,1f3fd 270a,1f3fe 270a,1f3ff", // ✊
            "1f44a 1f44a,1f3fb 1f44a,1f3fc 1f44a,1f3fd 1f44a,1f3fe 1f44a,1f3ff", // 👊
            "1f91b 1f91b,1f3fb 1f91b,1f3fc 1f91b,1f3fd 1f91b,1f3fe 1f91b,1f3ff", // 🤛
            "1f91c 1f91c,1f3fb 1f91c,1f3fc 1f91c,1f3fd 1f91c,1f3fe 1f91c,1f3ff", // 🤜
            "1f44f 1f44f,1f3fb 1f44f,1f3fc 1f44f,1f3fd 1f44f,1f3fe 1f44f,1f3ff", // 👏
            "1f64c 1f64c,1f3fb 1f64c,1f3fc 1f64c,1f3fd 1f64c,1f3fe 1f64c,1f3ff", // 🙌
            "1faf6 1faf6,1f3fb 1faf6,1f3fc 1faf6,1f3fd 1faf6,1f3fe 1faf6,1f3ff", // 🫶
            "1f450 1f450,1f3fb 1f450,1f3fc 1f450,1f3fd 1f450,1f3fe 1f450,1f3ff", // 👐
            "1f932 1f932,1f3fb 1f932,1f3fc 1f932,1f3fd 1f932,1f3fe 1f932,1f3ff", // 🤲
            "1f91d 1f91d,1f3fb 1f91d,1f3fc 1f91d,1f3fd 1f91d,1f3fe 1f91d,1f3ff", // 🤝
            "1f64f 1f64f,1f3fb 1f64f,1f3fc 1f64f,1f3fd 1f64f,1f3fe 1f64f,1f3ff", // 🙏
            "270d,fe0f 270d,1f3fb 270d,1f3fc 270d,1f3fd 270d,1f3fe 270d,1f3ff", // ✍️
            "1f485 1f485,1f3fb 1f485,1f3fc 1f485,1f3fd 1f485,1f3fe 1f485,1f3ff", // 💅
            "1f933 1f933,1f3fb 1f933,1f3fc 1f933,1f3fd 1f933,1f3fe 1f933,1f3ff", // 🤳
            "1f4aa 1f4aa,1f3fb 1f4aa,1f3fc 1f4aa,1f3fd 1f4aa,1f3fe 1f4aa,1f3ff", // 💪
            "1f9be", // 🦾
            "1f9bf", // 🦿
            "1f9b5 1f9b5,1f3fb 1f9b5,1f3fc 1f9b5,1f3fd 1f9b5,1f3fe 1f9b5,1f3ff", // 🦵
            "1f9b6 1f9b6,1f3fb 1f9b6,1f3fc 1f9b6,1f3fd 1f9b6,1f3fe 1f9b6,1f3ff", // 🦶
            "1f442 1f442,1f3fb 1f442,1f3fc 1f442,1f3fd 1f442,1f3fe 1f442,1f3ff", // 👂
            "1f9bb 1f9bb,1f3fb 1f9bb,1f3fc 1f9bb,1f3fd 1f9bb,1f3fe 1f9bb,1f3ff", // 🦻
            "1f443 1f443,1f3fb 1f443,1f3fc 1f443,1f3fd 1f443,1f3fe 1f443,1f3ff", // 👃
            "1f9e0", // 🧠
            "1fac0", // 🫀
            "1fac1", // 🫁
            "1f9b7", // 🦷
            "1f9b4", // 🦴
            "1f440", // 👀
            "1f441,fe0f", // 👁️
            "1f445", // 👅
            "1f444", // 👄
            "1fae6", // 🫦
            "1f476 1f476,1f3fb 1f476,1f3fc 1f476,1f3fd 1f476,1f3fe 1f476,1f3ff", // 👶
            "1f9d2 1f9d2,1f3fb 1f9d2,1f3fc 1f9d2,1f3fd 1f9d2,1f3fe 1f9d2,1f3ff", // 🧒
            "1f466 1f466,1f3fb 1f466,1f3fc 1f466,1f3fd 1f466,1f3fe 1f466,1f3ff", // 👦
            "1f467 1f467,1f3fb 1f467,1f3fc 1f467,1f3fd 1f467,1f3fe 1f467,1f3ff", // 👧
            "1f9d1 1f9d1,1f3fb 1f9d1,1f3fc 1f9d1,1f3fd 1f9d1,1f3fe 1f9d1,1f3ff", // 🧑
            "1f471 1f471,1f3fb 1f471,1f3fc 1f471,1f3fd 1f471,1f3fe 1f471,1f3ff", // 👱
            "1f468 1f468,1f3fb 1f468,1f3fc 1f468,1f3fd 1f468,1f3fe 1f468,1f3ff", // 👨
            "1f9d4 1f9d4,1f3fb 1f9d4,1f3fc 1f9d4,1f3fd 1f9d4,1f3fe 1f9d4,1f3ff", // 🧔
            "1f9d4,200d,2642,fe0f 1f9d4,1f3fb,200d,2642,fe0f 1f9d4,1f3fc,200d,2642,fe0f 1f9d4,1f3fd,200d,2642,fe0f 1f9d4,1f3fe,200d,2642,fe0f 1f9d4,1f3ff,200d,2642,fe0f", // 🧔‍♂️
            "1f9d4,200d,2640,fe0f 1f9d4,1f3fb,200d,2640,fe0f 1f9d4,1f3fc,200d,2640,fe0f 1f9d4,1f3fd,200d,2640,fe0f 1f9d4,1f3fe,200d,2640,fe0f 1f9d4,1f3ff,200d,2640,fe0f", // 🧔‍♀️
            "1f468,200d,1f9b0 1f468,1f3fb,200d,1f9b0 1f468,1f3fc,200d,1f9b0 1f468,1f3fd,200d,1f9b0 1f468,1f3fe,200d,1f9b0 1f468,1f3ff,200d,1f9b0", // 👨‍🦰
            "1f468,200d,1f9b1 1f468,1f3fb,200d,1f9b1 1f468,1f3fc,200d,1f9b1 1f468,1f3fd,200d,1f9b1 1f468,1f3fe,200d,1f9b1 1f468,1f3ff,200d,1f9b1", // 👨‍🦱
            "1f468,200d,1f9b3 1f468,1f3fb,200d,1f9b3 1f468,1f3fc,200d,1f9b3 1f468,1f3fd,200d,1f9b3 1f468,1f3fe,200d,1f9b3 1f468,1f3ff,200d,1f9b3", // 👨‍🦳
            "1f468,200d,1f9b2 1f468,1f3fb,200d,1f9b2 1f468,1f3fc,200d,1f9b2 1f468,1f3fd,200d,1f9b2 1f468,1f3fe,200d,1f9b2 1f468,1f3ff,200d,1f9b2", // 👨‍🦲
            "1f469 1f469,1f3fb 1f469,1f3fc 1f469,1f3fd 1f469,1f3fe 1f469,1f3ff", // 👩
            "1f469,200d,1f9b0 1f469,1f3fb,200d,1f9b0 1f469,1f3fc,200d,1f9b0 1f469,1f3fd,200d,1f9b0 1f469,1f3fe,200d,1f9b0 1f469,1f3ff,200d,1f9b0", // 👩‍🦰
            "1f9d1,200d,1f9b0 1f9d1,1f3fb,200d,1f9b0 1f9d1,1f3fc,200d,1f9b0 1f9d1,1f3fd,200d,1f9b0 1f9d1,1f3fe,200d,1f9b0 1f9d1,1f3ff,200d,1f9b0", // 🧑‍🦰
            "1f469,200d,1f9b1 1f469,1f3fb,200d,1f9b1 1f469,1f3fc,200d,1f9b1 1f469,1f3fd,200d,1f9b1 1f469,1f3fe,200d,1f9b1 1f469,1f3ff,200d,1f9b1", // 👩‍🦱
            "1f9d1,200d,1f9b1 1f9d1,1f3fb,200d,1f9b1 1f9d1,1f3fc,200d,1f9b1 1f9d1,1f3fd,200d,1f9b1 1f9d1,1f3fe,200d,1f9b1 1f9d1,1f3ff,200d,1f9b1", // 🧑‍🦱
            "1f469,200d,1f9b3 1f469,1f3fb,200d,1f9b3 1f469,1f3fc,200d,1f9b3 1f469,1f3fd,200d,1f9b3 1f469,1f3fe,200d,1f9b3 1f469,1f3ff,200d,1f9b3", // 👩‍🦳
            "1f9d1,200d,1f9b3 1f9d1,1f3fb,200d,1f9b3 1f9d1,1f3fc,200d,1f9b3 1f9d1,1f3fd,200d,1f9b3 1f9d1,1f3fe,200d,1f9b3 1f9d1,1f3ff,200d,1f9b3", // 🧑‍🦳
            "1f469,200d,1f9b2 1f469,1f3fb,200d,1f9b2 1f469,1f3fc,200d,1f9b2 1f469,1f3fd,200d,1f9b2 1f469,1f3fe,200d,1f9b2 1f469,1f3ff,200d,1f9b2", // 👩‍🦲
            "1f9d1,200d,1f9b2 1f9d1,1f3fb,200d,1f9b2 1f9d1,1f3fc,200d,1f9b2 1f9d1,1f3fd,200d,1f9b2 1f9d1,1f3fe,200d,1f9b2 1f9d1,1f3ff,200d,1f9b2", // 🧑‍🦲
            "1f471,200d,2640,fe0f 1f471,1f3fb,200d,2640,fe0f 1f471,1f3fc,200d,2640,fe0f 1f471,1f3fd,200d,2640,fe0f 1f471,1f3fe,200d,2640,fe0f 1f471,1f3ff,200d,2640,fe0f", // 👱‍♀️
            "1f471,200d,2642,fe0f 1f471,1f3fb,200d,2642,fe0f 1f471,1f3fc,200d,2642,fe0f 1f471,1f3fd,200d,2642,fe0f 1f471,1f3fe,200d,2642,fe0f 1f471,1f3ff,200d,2642,fe0f", // 👱‍♂️
            "1f9d3 1f9d3,1f3fb 1f9d3,1f3fc 1f9d3,1f3fd 1f9d3,1f3fe 1f9d3,1f3ff", // 🧓
            "1f474 1f474,1f3fb 1f474,1f3fc 1f474,1f3fd 1f474,1f3fe 1f474,1f3ff", // 👴
            "1f475 1f475,1f3fb 1f475,1f3fc 1f475,1f3fd 1f475,1f3fe 1f475,1f3ff", // 👵
            "1f64d 1f64d,1f3fb 1f64d,1f3fc 1f64d,1f3fd 1f64d,1f3fe 1f64d,1f3ff", // 🙍
            "1f64d,200d,2642,fe0f 1f64d,1f3fb,200d,2642,fe0f 1f64d,1f3fc,200d,2642,fe0f 1f64d,1f3fd,200d,2642,fe0f 1f64d,1f3fe,200d,2642,fe0f 1f64d,1f3ff,200d,2642,fe0f", // 🙍‍♂️
            "1f64d,200d,2640,fe0f 1f64d,1f3fb,200d,2640,fe0f 1f64d,1f3fc,200d,2640,fe0f 1f64d,1f3fd,200d,2640,fe0f 1f64d,1f3fe,200d,2640,fe0f 1f64d,1f3ff,200d,2640,fe0f", // 🙍‍♀️
            "1f64e 1f64e,1f3fb 1f64e,1f3fc 1f64e,1f3fd 1f64e,1f3fe 1f64e,1f3ff", // 🙎
            "1f64e,200d,2642,fe0f 1f64e,1f3fb,200d,2642,fe0f 1f64e,1f3fc,200d,2642,fe0f 1f64e,1f3fd,200d,2642,fe0f 1f64e,1f3fe,200d,2642,fe0f 1f64e,1f3ff,200d,2642,fe0f", // 🙎‍♂️
            "1f64e,200d,2640,fe0f 1f64e,1f3fb,200d,2640,fe0f 1f64e,1f3fc,200d,2640,fe0f 1f64e,1f3fd,200d,2640,fe0f 1f64e,1f3fe,200d,2640,fe0f 1f64e,1f3ff,200d,2640,fe0f", // 🙎‍♀️
            "1f645 1f645,1f3fb 1f645,1f3fc 1f645,1f3fd 1f645,1f3fe 1f645,1f3ff", // 🙅
            "1f645,200d,2642,fe0f 1f645,1f3fb,200d,2642,fe0f 1f645,1f3fc,200d,2642,fe0f 1f645,1f3fd,200d,2642,fe0f 1f645,1f3fe,200d,2642,fe0f 1f645,1f3ff,200d,2642,fe0f", // 🙅‍♂️
            "1f645,200d,2640,fe0f 1f645,1f3fb,200d,2640,fe0f 1f645,1f3fc,200d,2640,fe0f 1f645,1f3fd,200d,2640,fe0f 1f645,1f3fe,200d,2640,fe0f 1f645,1f3ff,200d,2640,fe0f", // 🙅‍♀️
            "1f646 1f646,1f3fb 1f646,1f3fc 1f646,1f3fd 1f646,1f3fe 1f646,1f3ff", // 🙆
            "1f646,200d,2642,fe0f 1f646,1f3fb,200d,2642,fe0f 1f646,1f3fc,200d,2642,fe0f 1f646,1f3fd,200d,2642,fe0f 1f646,1f3fe,200d,2642,fe0f 1f646,1f3ff,200d,2642,fe0f", // 🙆‍♂️
            "1f646,200d,2640,fe0f 1f646,1f3fb,200d,2640,fe0f 1f646,1f3fc,200d,2640,fe0f 1f646,1f3fd,200d,2640,fe0f 1f646,1f3fe,200d,2640,fe0f 1f646,1f3ff,200d,2640,fe0f", // 🙆‍♀️
            "1f481 1f481,1f3fb 1f481,1f3fc 1f481,1f3fd 1f481,1f3fe 1f481,1f3ff", // 💁
            "1f481,200d,2642,fe0f 1f481,1f3fb,200d,2642,fe0f 1f481,1f3fc,200d,2642,fe0f 1f481,1f3fd,200d,2642,fe0f 1f481,1f3fe,200d,2642,fe0f 1f481,1f3ff,200d,2642,fe0f", // 💁‍♂️
            "1f481,200d,2640,fe0f 1f481,1f3fb,200d,2640,fe0f 1f481,1f3fc,200d,2640,fe0f 1f481,1f3fd,200d,2640,fe0f 1f481,1f3fe,200d,2640,fe0f 1f481,1f3ff,200d,2640,fe0f", // 💁‍♀️
            "1f64b 1f64b,1f3fb 1f64b,1f3fc 1f64b,1f3fd 1f64b,1f3fe 1f64b,1f3ff", // 🙋
            "1f64b,200d,2642,fe0f 1f64b,1f3fb,200d,2642,fe0f 1f64b,1f3fc,200d,2642,fe0f 1f64b,1f3fd,200d,2642,fe0f 1f64b,1f3fe,200d,2642,fe0f 1f64b,1f3ff,200d,2642,fe0f", // 🙋‍♂️
            "1f64b,200d,2640,fe0f 1f64b,1f3fb,200d,2640,fe0f 1f64b,1f3fc,200d,2640,fe0f 1f64b,1f3fd,200d,2640,fe0f 1f64b,1f3fe,200d,2640,fe0f 1f64b,1f3ff,200d,2640,fe0f", // 🙋‍♀️
            "1f9cf 1f9cf,1f3fb 1f9cf,1f3fc 1f9cf,1f3fd 1f9cf,1f3fe 1f9cf,1f3ff", // 🧏
            "1f9cf,200d,2642,fe0f 1f9cf,1f3fb,200d,2642,fe0f 1f9cf,1f3fc,200d,2642,fe0f 1f9cf,1f3fd,200d,2642,fe0f 1f9cf,1f3fe,200d,2642,fe0f 1f9cf,1f3ff,200d,2642,fe0f", // 🧏‍♂️
            "1f9cf,200d,2640,fe0f 1f9cf,1f3fb,200d,2640,fe0f 1f9cf,1f3fc,200d,2640,fe0f 1f9cf,1f3fd,200d,2640,fe0f 1f9cf,1f3fe,200d,2640,fe0f 1f9cf,1f3ff,200d,2640,fe0f", // 🧏‍♀️
            "1f647 1f647,1f3fb 1f647,1f3fc 1f647,1f3fd 1f647,1f3fe 1f647,1f3ff", // 🙇
            "1f647,200d,2642,fe0f 1f647,1f3fb,200d,2642,fe0f 1f647,1f3fc,200d,2642,fe0f 1f647,1f3fd,200d,2642,fe0f 1f647,1f3fe,200d,2642,fe0f 1f647,1f3ff,200d,2642,fe0f", // 🙇‍♂️
            "1f647,200d,2640,fe0f 1f647,1f3fb,200d,2640,fe0f 1f647,1f3fc,200d,2640,fe0f 1f647,1f3fd,200d,2640,fe0f 1f647,1f3fe,200d,2640,fe0f 1f647,1f3ff,200d,2640,fe0f", // 🙇‍♀️
            "1f926 1f926,1f3fb 1f926,1f3fc 1f926,1f3fd 1f926,1f3fe 1f926,1f3ff", // 🤦
            "1f926,200d,2642,fe0f 1f926,1f3fb,200d,2642,fe0f 1f926,1f3fc,200d,2642,fe0f 1f926,1f3fd,200d,2642,fe0f 1f926,1f3fe,200d,2642,fe0f 1f926,1f3ff,200d,2642,fe0f", // 🤦‍♂️
            "1f926,200d,2640,fe0f 1f926,1f3fb,200d,2640,fe0f 1f926,1f3fc,200d,2640,fe0f 1f926,1f3fd,200d,2640,fe0f 1f926,1f3fe,200d,2640,fe0f 1f926,1f3ff,200d,2640,fe0f", // 🤦‍♀️
            "1f937 1f937,1f3fb 1f937,1f3fc 1f937,1f3fd 1f937,1f3fe 1f937,1f3ff", // 🤷
            "1f937,200d,2642,fe0f 1f937,1f3fb,200d,2642,fe0f 1f937,1f3fc,200d,2642,fe0f 1f937,1f3fd,200d,2642,fe0f 1f937,1f3fe,200d,2642,fe0f 1f937,1f3ff,200d,2642,fe0f", // 🤷‍♂️
            "1f937,200d,2640,fe0f 1f937,1f3fb,200d,2640,fe0f 1f937,1f3fc,200d,2640,fe0f 1f937,1f3fd,200d,2640,fe0f 1f937,1f3fe,200d,2640,fe0f 1f937,1f3ff,200d,2640,fe0f", // 🤷‍♀️
            "1f9d1,200d,2695,fe0f 1f9d1,1f3fb,200d,2695,fe0f 1f9d1,1f3fc,200d,2695,fe0f 1f9d1,1f3fd,200d,2695,fe0f 1f9d1,1f3fe,200d,2695,fe0f 1f9d1,1f3ff,200d,2695,fe0f", // 🧑‍⚕️
            "1f468,200d,2695,fe0f 1f468,1f3fb,200d,2695,fe0f 1f468,1f3fc,200d,2695,fe0f 1f468,1f3fd,200d,2695,fe0f 1f468,1f3fe,200d,2695,fe0f 1f468,1f3ff,200d,2695,fe0f", // 👨‍⚕️
            "1f469,200d,2695,fe0f 1f469,1f3fb,200d,2695,fe0f 1f469,1f3fc,200d,2695,fe0f 1f469,1f3fd,200d,2695,fe0f 1f469,1f3fe,200d,2695,fe0f 1f469,1f3ff,200d,2695,fe0f", // 👩‍⚕️
            "1f9d1,200d,1f393 1f9d1,1f3fb,200d,1f393 1f9d1,1f3fc,200d,1f393 1f9d1,1f3fd,200d,1f393 1f9d1,1f3fe,200d,1f393 1f9d1,1f3ff,200d,1f393", // 🧑‍🎓
            "1f468,200d,1f393 1f468,1f3fb,200d,1f393 1f468,1f3fc,200d,1f393 1f468,1f3fd,200d,1f393 1f468,1f3fe,200d,1f393 1f468,1f3ff,200d,1f393", // 👨‍🎓
            "1f469,200d,1f393 1f469,1f3fb,200d,1f393 1f469,1f3fc,200d,1f393 1f469,1f3fd,200d,1f393 1f469,1f3fe,200d,1f393 1f469,1f3ff,200d,1f393", // 👩‍🎓
            "1f9d1,200d,1f3eb 1f9d1,1f3fb,200d,1f3eb 1f9d1,1f3fc,200d,1f3eb 1f9d1,1f3fd,200d,1f3eb 1f9d1,1f3fe,200d,1f3eb 1f9d1,1f3ff,200d,1f3eb", // 🧑‍🏫
            "1f468,200d,1f3eb 1f468,1f3fb,200d,1f3eb 1f468,1f3fc,200d,1f3eb 1f468,1f3fd,200d,1f3eb 1f468,1f3fe,200d,1f3eb 1f468,1f3ff,200d,1f3eb", // 👨‍🏫
            "1f469,200d,1f3eb 1f469,1f3fb,200d,1f3eb 1f469,1f3fc,200d,1f3eb 1f469,1f3fd,200d,1f3eb 1f469,1f3fe,200d,1f3eb 1f469,1f3ff,200d,1f3eb", // 👩‍🏫
            "1f9d1,200d,2696,fe0f 1f9d1,1f3fb,200d,2696,fe0f 1f9d1,1f3fc,200d,2696,fe0f 1f9d1,1f3fd,200d,2696,fe0f 1f9d1,1f3fe,200d,2696,fe0f 1f9d1,1f3ff,200d,2696,fe0f", // 🧑‍⚖️
            "1f468,200d,2696,fe0f 1f468,1f3fb,200d,2696,fe0f 1f468,1f3fc,200d,2696,fe0f 1f468,1f3fd,200d,2696,fe0f 1f468,1f3fe,200d,2696,fe0f 1f468,1f3ff,200d,2696,fe0f", // 👨‍⚖️
            "1f469,200d,2696,fe0f 1f469,1f3fb,200d,2696,fe0f 1f469,1f3fc,200d,2696,fe0f 1f469,1f3fd,200d,2696,fe0f 1f469,1f3fe,200d,2696,fe0f 1f469,1f3ff,200d,2696,fe0f", // 👩‍⚖️
            "1f9d1,200d,1f33e 1f9d1,1f3fb,200d,1f33e 1f9d1,1f3fc,200d,1f33e 1f9d1,1f3fd,200d,1f33e 1f9d1,1f3fe,200d,1f33e 1f9d1,1f3ff,200d,1f33e", // 🧑‍🌾
            "1f468,200d,1f33e 1f468,1f3fb,200d,1f33e 1f468,1f3fc,200d,1f33e 1f468,1f3fd,200d,1f33e 1f468,1f3fe,200d,1f33e 1f468,1f3ff,200d,1f33e", // 👨‍🌾
            "1f469,200d,1f33e 1f469,1f3fb,200d,1f33e 1f469,1f3fc,200d,1f33e 1f469,1f3fd,200d,1f33e 1f469,1f3fe,200d,1f33e 1f469,1f3ff,200d,1f33e", // 👩‍🌾
            "1f9d1,200d,1f373 1f9d1,1f3fb,200d,1f373 1f9d1,1f3fc,200d,1f373 1f9d1,1f3fd,200d,1f373 1f9d1,1f3fe,200d,1f373 1f9d1,1f3ff,200d,1f373", // 🧑‍🍳
            "1f468,200d,1f373 1f468,1f3fb,200d,1f373 1f468,1f3fc,200d,1f373 1f468,1f3fd,200d,1f373 1f468,1f3fe,200d,1f373 1f468,1f3ff,200d,1f373", // 👨‍🍳
            "1f469,200d,1f373 1f469,1f3fb,200d,1f373 1f469,1f3fc,200d,1f373 1f469,1f3fd,200d,1f373 1f469,1f3fe,200d,1f373 1f469,1f3ff,200d,1f373", // 👩‍🍳
            "1f9d1,200d,1f527 1f9d1,1f3fb,200d,1f527 1f9d1,1f3fc,200d,1f527 1f9d1,1f3fd,200d,1f527 1f9d1,1f3fe,200d,1f527 1f9d1,1f3ff,200d,1f527", // 🧑‍🔧
            "1f468,200d,1f527 1f468,1f3fb,200d,1f527 1f468,1f3fc,200d,1f527 1f468,1f3fd,200d,1f527 1f468,1f3fe,200d,1f527 1f468,1f3ff,200d,1f527", // 👨‍🔧
            "1f469,200d,1f527 1f469,1f3fb,200d,1f527 1f469,1f3fc,200d,1f527 1f469,1f3fd,200d,1f527 1f469,1f3fe,200d,1f527 1f469,1f3ff,200d,1f527", // 👩‍🔧
            "1f9d1,200d,1f3ed 1f9d1,1f3fb,200d,1f3ed 1f9d1,1f3fc,200d,1f3ed 1f9d1,1f3fd,200d,1f3ed 1f9d1,1f3fe,200d,1f3ed 1f9d1,1f3ff,200d,1f3ed", // 🧑‍🏭
            "1f468,200d,1f3ed 1f468,1f3fb,200d,1f3ed 1f468,1f3fc,200d,1f3ed 1f468,1f3fd,200d,1f3ed 1f468,1f3fe,200d,1f3ed 1f468,1f3ff,200d,1f3ed", // 👨‍🏭
            "1f469,200d,1f3ed 1f469,1f3fb,200d,1f3ed 1f469,1f3fc,200d,1f3ed 1f469,1f3fd,200d,1f3ed 1f469,1f3fe,200d,1f3ed 1f469,1f3ff,200d,1f3ed", // 👩‍🏭
            "1f9d1,200d,1f4bc 1f9d1,1f3fb,200d,1f4bc 1f9d1,1f3fc,200d,1f4bc 1f9d1,1f3fd,200d,1f4bc 1f9d1,1f3fe,200d,1f4bc 1f9d1,1f3ff,200d,1f4bc", // 🧑‍💼
            "1f468,200d,1f4bc 1f468,1f3fb,200d,1f4bc 1f468,1f3fc,200d,1f4bc 1f468,1f3fd,200d,1f4bc 1f468,1f3fe,200d,1f4bc 1f468,1f3ff,200d,1f4bc", // 👨‍💼
            "1f469,200d,1f4bc 1f469,1f3fb,200d,1f4bc 1f469,1f3fc,200d,1f4bc 1f469,1f3fd,200d,1f4bc 1f469,1f3fe,200d,1f4bc 1f469,1f3ff,200d,1f4bc", // 👩‍💼
            "1f9d1,200d,1f52c 1f9d1,1f3fb,200d,1f52c 1f9d1,1f3fc,200d,1f52c 1f9d1,1f3fd,200d,1f52c 1f9d1,1f3fe,200d,1f52c 1f9d1,1f3ff,200d,1f52c", // 🧑‍🔬
            "1f468,200d,1f52c 1f468,1f3fb,200d,1f52c 1f468,1f3fc,200d,1f52c 1f468,1f3fd,200d,1f52c 1f468,1f3fe,200d,1f52c 1f468,1f3ff,200d,1f52c", // 👨‍🔬
            "1f469,200d,1f52c 1f469,1f3fb,200d,1f52c 1f469,1f3fc,200d,1f52c 1f469,1f3fd,200d,1f52c 1f469,1f3fe,200d,1f52c 1f469,1f3ff,200d,1f52c", // 👩‍🔬
            "1f9d1,200d,1f4bb 1f9d1,1f3fb,200d,1f4bb 1f9d1,1f3fc,200d,1f4bb 1f9d1,1f3fd,200d,1f4bb 1f9d1,1f3fe,200d,1f4bb 1f9d1,1f3ff,200d,1f4bb", // 🧑‍💻
            "1f468,200d,1f4bb 1f468,1f3fb,200d,1f4bb 1f468,1f3fc,200d,1f4bb 1f468,1f3fd,200d,1f4bb 1f468,1f3fe,200d,1f4bb 1f468,1f3ff,200d,1f4bb", // 👨‍💻
            "1f469,200d,1f4bb 1f469,1f3fb,200d,1f4bb 1f469,1f3fc,200d,1f4bb 1f469,1f3fd,200d,1f4bb 1f469,1f3fe,200d,1f4bb 1f469,1f3ff,200d,1f4bb", // 👩‍💻
            "1f9d1,200d,1f3a4 1f9d1,1f3fb,200d,1f3a4 1f9d1,1f3fc,200d,1f3a4 1f9d1,1f3fd,200d,1f3a4 1f9d1,1f3fe,200d,1f3a4 1f9d1,1f3ff,200d,1f3a4", // 🧑‍🎤
            "1f468,200d,1f3a4 1f468,1f3fb,200d,1f3a4 1f468,1f3fc,200d,1f3a4 1f468,1f3fd,200d,1f3a4 1f468,1f3fe,200d,1f3a4 1f468,1f3ff,200d,1f3a4", // 👨‍🎤
            "1f469,200d,1f3a4 1f469,1f3fb,200d,1f3a4 1f469,1f3fc,200d,1f3a4 1f469,1f3fd,200d,1f3a4 1f469,1f3fe,200d,1f3a4 1f469,1f3ff,200d,1f3a4", // 👩‍🎤
            "1f9d1,200d,1f3a8 1f9d1,1f3fb,200d,1f3a8 1f9d1,1f3fc,200d,1f3a8 1f9d1,1f3fd,200d,1f3a8 1f9d1,1f3fe,200d,1f3a8 1f9d1,1f3ff,200d,1f3a8", // 🧑‍🎨
            "1f468,200d,1f3a8 1f468,1f3fb,200d,1f3a8 1f468,1f3fc,200d,1f3a8 1f468,1f3fd,200d,1f3a8 1f468,1f3fe,200d,1f3a8 1f468,1f3ff,200d,1f3a8", // 👨‍🎨
            "1f469,200d,1f3a8 1f469,1f3fb,200d,1f3a8 1f469,1f3fc,200d,1f3a8 1f469,1f3fd,200d,1f3a8 1f469,1f3fe,200d,1f3a8 1f469,1f3ff,200d,1f3a8", // 👩‍🎨
            "1f9d1,200d,2708,fe0f 1f9d1,1f3fb,200d,2708,fe0f 1f9d1,1f3fc,200d,2708,fe0f 1f9d1,1f3fd,200d,2708,fe0f 1f9d1,1f3fe,200d,2708,fe0f 1f9d1,1f3ff,200d,2708,fe0f", // 🧑‍✈️
            "1f468,200d,2708,fe0f 1f468,1f3fb,200d,2708,fe0f 1f468,1f3fc,200d,2708,fe0f 1f468,1f3fd,200d,2708,fe0f 1f468,1f3fe,200d,2708,fe0f 1f468,1f3ff,200d,2708,fe0f", // 👨‍✈️
            "1f469,200d,2708,fe0f 1f469,1f3fb,200d,2708,fe0f 1f469,1f3fc,200d,2708,fe0f 1f469,1f3fd,200d,2708,fe0f 1f469,1f3fe,200d,2708,fe0f 1f469,1f3ff,200d,2708,fe0f", // 👩‍✈️
            "1f9d1,200d,1f680 1f9d1,1f3fb,200d,1f680 1f9d1,1f3fc,200d,1f680 1f9d1,1f3fd,200d,1f680 1f9d1,1f3fe,200d,1f680 1f9d1,1f3ff,200d,1f680", // 🧑‍🚀
            "1f468,200d,1f680 1f468,1f3fb,200d,1f680 1f468,1f3fc,200d,1f680 1f468,1f3fd,200d,1f680 1f468,1f3fe,200d,1f680 1f468,1f3ff,200d,1f680", // 👨‍🚀
            "1f469,200d,1f680 1f469,1f3fb,200d,1f680 1f469,1f3fc,200d,1f680 1f469,1f3fd,200d,1f680 1f469,1f3fe,200d,1f680 1f469,1f3ff,200d,1f680", // 👩‍🚀
            "1f9d1,200d,1f692 1f9d1,1f3fb,200d,1f692 1f9d1,1f3fc,200d,1f692 1f9d1,1f3fd,200d,1f692 1f9d1,1f3fe,200d,1f692 1f9d1,1f3ff,200d,1f692", // 🧑‍🚒
            "1f468,200d,1f692 1f468,1f3fb,200d,1f692 1f468,1f3fc,200d,1f692 1f468,1f3fd,200d,1f692 1f468,1f3fe,200d,1f692 1f468,1f3ff,200d,1f692", // 👨‍🚒
            "1f469,200d,1f692 1f469,1f3fb,200d,1f692 1f469,1f3fc,200d,1f692 1f469,1f3fd,200d,1f692 1f469,1f3fe,200d,1f692 1f469,1f3ff,200d,1f692", // 👩‍🚒
            "1f46e 1f46e,1f3fb 1f46e,1f3fc 1f46e,1f3fd 1f46e,1f3fe 1f46e,1f3ff", // 👮
            "1f46e,200d,2642,fe0f 1f46e,1f3fb,200d,2642,fe0f 1f46e,1f3fc,200d,2642,fe0f 1f46e,1f3fd,200d,2642,fe0f 1f46e,1f3fe,200d,2642,fe0f 1f46e,1f3ff,200d,2642,fe0f", // 👮‍♂️
            "1f46e,200d,2640,fe0f 1f46e,1f3fb,200d,2640,fe0f 1f46e,1f3fc,200d,2640,fe0f 1f46e,1f3fd,200d,2640,fe0f 1f46e,1f3fe,200d,2640,fe0f 1f46e,1f3ff,200d,2640,fe0f", // 👮‍♀️
            "1f575,fe0f 1f575,1f3fb 1f575,1f3fc 1f575,1f3fd 1f575,1f3fe 1f575,1f3ff", // 🕵️
            "1f575,fe0f,200d,2642,fe0f 1f575,1f3fb,200d,2642,fe0f 1f575,1f3fc,200d,2642,fe0f 1f575,1f3fd,200d,2642,fe0f 1f575,1f3fe,200d,2642,fe0f 1f575,1f3ff,200d,2642,fe0f", // 🕵️‍♂️
            "1f575,fe0f,200d,2640,fe0f 1f575,1f3fb,200d,2640,fe0f 1f575,1f3fc,200d,2640,fe0f 1f575,1f3fd,200d,2640,fe0f 1f575,1f3fe,200d,2640,fe0f 1f575,1f3ff,200d,2640,fe0f", // 🕵️‍♀️
            "1f482 1f482,1f3fb 1f482,1f3fc 1f482,1f3fd 1f482,1f3fe 1f482,1f3ff", // 💂
            "1f482,200d,2642,fe0f 1f482,1f3fb,200d,2642,fe0f 1f482,1f3fc,200d,2642,fe0f 1f482,1f3fd,200d,2642,fe0f 1f482,1f3fe,200d,2642,fe0f 1f482,1f3ff,200d,2642,fe0f", // 💂‍♂️
            "1f482,200d,2640,fe0f 1f482,1f3fb,200d,2640,fe0f 1f482,1f3fc,200d,2640,fe0f 1f482,1f3fd,200d,2640,fe0f 1f482,1f3fe,200d,2640,fe0f 1f482,1f3ff,200d,2640,fe0f", // 💂‍♀️
            "1f977 1f977,1f3fb 1f977,1f3fc 1f977,1f3fd 1f977,1f3fe 1f977,1f3ff", // 🥷
            "1f477 1f477,1f3fb 1f477,1f3fc 1f477,1f3fd 1f477,1f3fe 1f477,1f3ff", // 👷
            "1f477,200d,2642,fe0f 1f477,1f3fb,200d,2642,fe0f 1f477,1f3fc,200d,2642,fe0f 1f477,1f3fd,200d,2642,fe0f 1f477,1f3fe,200d,2642,fe0f 1f477,1f3ff,200d,2642,fe0f", // 👷‍♂️
            "1f477,200d,2640,fe0f 1f477,1f3fb,200d,2640,fe0f 1f477,1f3fc,200d,2640,fe0f 1f477,1f3fd,200d,2640,fe0f 1f477,1f3fe,200d,2640,fe0f 1f477,1f3ff,200d,2640,fe0f", // 👷‍♀️
            "1fac5 1fac5,1f3fb 1fac5,1f3fc 1fac5,1f3fd 1fac5,1f3fe 1fac5,1f3ff", // 🫅
            "1f934 1f934,1f3fb 1f934,1f3fc 1f934,1f3fd 1f934,1f3fe 1f934,1f3ff", // 🤴
            "1f478 1f478,1f3fb 1f478,1f3fc 1f478,1f3fd 1f478,1f3fe 1f478,1f3ff", // 👸
            "1f473 1f473,1f3fb 1f473,1f3fc 1f473,1f3fd 1f473,1f3fe 1f473,1f3ff", // 👳
            "1f473,200d,2642,fe0f 1f473,1f3fb,200d,2642,fe0f 1f473,1f3fc,200d,2642,fe0f 1f473,1f3fd,200d,2642,fe0f 1f473,1f3fe,200d,2642,fe0f 1f473,1f3ff,200d,2642,fe0f", // 👳‍♂️
            "1f473,200d,2640,fe0f 1f473,1f3fb,200d,2640,fe0f 1f473,1f3fc,200d,2640,fe0f 1f473,1f3fd,200d,2640,fe0f 1f473,1f3fe,200d,2640,fe0f 1f473,1f3ff,200d,2640,fe0f", // 👳‍♀️
            "1f472 1f472,1f3fb 1f472,1f3fc 1f472,1f3fd 1f472,1f3fe 1f472,1f3ff", // 👲
            "1f9d5 1f9d5,1f3fb 1f9d5,1f3fc 1f9d5,1f3fd 1f9d5,1f3fe 1f9d5,1f3ff", // 🧕
            "1f935 1f935,1f3fb 1f935,1f3fc 1f935,1f3fd 1f935,1f3fe 1f935,1f3ff", // 🤵
            "1f935,200d,2642,fe0f 1f935,1f3fb,200d,2642,fe0f 1f935,1f3fc,200d,2642,fe0f 1f935,1f3fd,200d,2642,fe0f 1f935,1f3fe,200d,2642,fe0f 1f935,1f3ff,200d,2642,fe0f", // 🤵‍♂️
            "1f935,200d,2640,fe0f 1f935,1f3fb,200d,2640,fe0f 1f935,1f3fc,200d,2640,fe0f 1f935,1f3fd,200d,2640,fe0f 1f935,1f3fe,200d,2640,fe0f 1f935,1f3ff,200d,2640,fe0f", // 🤵‍♀️
            "1f470 1f470,1f3fb 1f470,1f3fc 1f470,1f3fd 1f470,1f3fe 1f470,1f3ff", // 👰
            "1f470,200d,2642,fe0f 1f470,1f3fb,200d,2642,fe0f 1f470,1f3fc,200d,2642,fe0f 1f470,1f3fd,200d,2642,fe0f 1f470,1f3fe,200d,2642,fe0f 1f470,1f3ff,200d,2642,fe0f", // 👰‍♂️
            "1f470,200d,2640,fe0f 1f470,1f3fb,200d,2640,fe0f 1f470,1f3fc,200d,2640,fe0f 1f470,1f3fd,200d,2640,fe0f 1f470,1f3fe,200d,2640,fe0f 1f470,1f3ff,200d,2640,fe0f", // 👰‍♀️
            "1f930 1f930,1f3fb 1f930,1f3fc 1f930,1f3fd 1f930,1f3fe 1f930,1f3ff", // 🤰
            "1fac3 1fac3,1f3fb 1fac3,1f3fc 1fac3,1f3fd 1fac3,1f3fe 1fac3,1f3ff", // 🫃
            "1fac4 1fac4,1f3fb 1fac4,1f3fc 1fac4,1f3fd 1fac4,1f3fe 1fac4,1f3ff", // 🫄
            "1f931 1f931,1f3fb 1f931,1f3fc 1f931,1f3fd 1f931,1f3fe 1f931,1f3ff", // 🤱
            "1f469,200d,1f37c 1f469,1f3fb,200d,1f37c 1f469,1f3fc,200d,1f37c 1f469,1f3fd,200d,1f37c 1f469,1f3fe,200d,1f37c 1f469,1f3ff,200d,1f37c", // 👩‍🍼
            "1f468,200d,1f37c 1f468,1f3fb,200d,1f37c 1f468,1f3fc,200d,1f37c 1f468,1f3fd,200d,1f37c 1f468,1f3fe,200d,1f37c 1f468,1f3ff,200d,1f37c", // 👨‍🍼
            "1f9d1,200d,1f37c 1f9d1,1f3fb,200d,1f37c 1f9d1,1f3fc,200d,1f37c 1f9d1,1f3fd,200d,1f37c 1f9d1,1f3fe,200d,1f37c 1f9d1,1f3ff,200d,1f37c", // 🧑‍🍼
            "1f47c 1f47c,1f3fb 1f47c,1f3fc 1f47c,1f3fd 1f47c,1f3fe 1f47c,1f3ff", // 👼
            "1f385 1f385,1f3fb 1f385,1f3fc 1f385,1f3fd 1f385,1f3fe 1f385,1f3ff", // 🎅
            "1f936 1f936,1f3fb 1f936,1f3fc 1f936,1f3fd 1f936,1f3fe 1f936,1f3ff", // 🤶
            "1f9d1,200d,1f384 1f9d1,1f3fb,200d,1f384 1f9d1,1f3fc,200d,1f384 1f9d1,1f3fd,200d,1f384 1f9d1,1f3fe,200d,1f384 1f9d1,1f3ff,200d,1f384", // 🧑‍🎄
            "1f9b8 1f9b8,1f3fb 1f9b8,1f3fc 1f9b8,1f3fd 1f9b8,1f3fe 1f9b8,1f3ff", // 🦸
            "1f9b8,200d,2642,fe0f 1f9b8,1f3fb,200d,2642,fe0f 1f9b8,1f3fc,200d,2642,fe0f 1f9b8,1f3fd,200d,2642,fe0f 1f9b8,1f3fe,200d,2642,fe0f 1f9b8,1f3ff,200d,2642,fe0f", // 🦸‍♂️
            "1f9b8,200d,2640,fe0f 1f9b8,1f3fb,200d,2640,fe0f 1f9b8,1f3fc,200d,2640,fe0f 1f9b8,1f3fd,200d,2640,fe0f 1f9b8,1f3fe,200d,2640,fe0f 1f9b8,1f3ff,200d,2640,fe0f", // 🦸‍♀️
            "1f9b9 1f9b9,1f3fb 1f9b9,1f3fc 1f9b9,1f3fd 1f9b9,1f3fe 1f9b9,1f3ff", // 🦹
            "1f9b9,200d,2642,fe0f 1f9b9,1f3fb,200d,2642,fe0f 1f9b9,1f3fc,200d,2642,fe0f 1f9b9,1f3fd,200d,2642,fe0f 1f9b9,1f3fe,200d,2642,fe0f 1f9b9,1f3ff,200d,2642,fe0f", // 🦹‍♂️
            "1f9b9,200d,2640,fe0f 1f9b9,1f3fb,200d,2640,fe0f 1f9b9,1f3fc,200d,2640,fe0f 1f9b9,1f3fd,200d,2640,fe0f 1f9b9,1f3fe,200d,2640,fe0f 1f9b9,1f3ff,200d,2640,fe0f", // 🦹‍♀️
            "1f9d9 1f9d9,1f3fb 1f9d9,1f3fc 1f9d9,1f3fd 1f9d9,1f3fe 1f9d9,1f3ff", // 🧙
            "1f9d9,200d,2642,fe0f 1f9d9,1f3fb,200d,2642,fe0f 1f9d9,1f3fc,200d,2642,fe0f 1f9d9,1f3fd,200d,2642,fe0f 1f9d9,1f3fe,200d,2642,fe0f 1f9d9,1f3ff,200d,2642,fe0f", // 🧙‍♂️
            "1f9d9,200d,2640,fe0f 1f9d9,1f3fb,200d,2640,fe0f 1f9d9,1f3fc,200d,2640,fe0f 1f9d9,1f3fd,200d,2640,fe0f 1f9d9,1f3fe,200d,2640,fe0f 1f9d9,1f3ff,200d,2640,fe0f", // 🧙‍♀️
            "1f9da 1f9da,1f3fb 1f9da,1f3fc 1f9da,1f3fd 1f9da,1f3fe 1f9da,1f3ff", // 🧚
            "1f9da,200d,2642,fe0f 1f9da,1f3fb,200d,2642,fe0f 1f9da,1f3fc,200d,2642,fe0f 1f9da,1f3fd,200d,2642,fe0f 1f9da,1f3fe,200d,2642,fe0f 1f9da,1f3ff,200d,2642,fe0f", // 🧚‍♂️
            "1f9da,200d,2640,fe0f 1f9da,1f3fb,200d,2640,fe0f 1f9da,1f3fc,200d,2640,fe0f 1f9da,1f3fd,200d,2640,fe0f 1f9da,1f3fe,200d,2640,fe0f 1f9da,1f3ff,200d,2640,fe0f", // 🧚‍♀️
            "1f9db 1f9db,1f3fb 1f9db,1f3fc 1f9db,1f3fd 1f9db,1f3fe 1f9db,1f3ff", // 🧛
            "1f9db,200d,2642,fe0f 1f9db,1f3fb,200d,2642,fe0f 1f9db,1f3fc,200d,2642,fe0f 1f9db,1f3fd,200d,2642,fe0f 1f9db,1f3fe,200d,2642,fe0f 1f9db,1f3ff,200d,2642,fe0f", // 🧛‍♂️
            "1f9db,200d,2640,fe0f 1f9db,1f3fb,200d,2640,fe0f 1f9db,1f3fc,200d,2640,fe0f 1f9db,1f3fd,200d,2640,fe0f 1f9db,1f3fe,200d,2640,fe0f 1f9db,1f3ff,200d,2640,fe0f", // 🧛‍♀️
            "1f9dc 1f9dc,1f3fb 1f9dc,1f3fc 1f9dc,1f3fd 1f9dc,1f3fe 1f9dc,1f3ff", // 🧜
            "1f9dc,200d,2642,fe0f 1f9dc,1f3fb,200d,2642,fe0f 1f9dc,1f3fc,200d,2642,fe0f 1f9dc,1f3fd,200d,2642,fe0f 1f9dc,1f3fe,200d,2642,fe0f 1f9dc,1f3ff,200d,2642,fe0f", // 🧜‍♂️
            "1f9dc,200d,2640,fe0f 1f9dc,1f3fb,200d,2640,fe0f 1f9dc,1f3fc,200d,2640,fe0f 1f9dc,1f3fd,200d,2640,fe0f 1f9dc,1f3fe,200d,2640,fe0f 1f9dc,1f3ff,200d,2640,fe0f", // 🧜‍♀️
            "1f9dd 1f9dd,1f3fb 1f9dd,1f3fc 1f9dd,1f3fd 1f9dd,1f3fe 1f9dd,1f3ff", // 🧝
            "1f9dd,200d,2642,fe0f 1f9dd,1f3fb,200d,2642,fe0f 1f9dd,1f3fc,200d,2642,fe0f 1f9dd,1f3fd,200d,2642,fe0f 1f9dd,1f3fe,200d,2642,fe0f 1f9dd,1f3ff,200d,2642,fe0f", // 🧝‍♂️
            "1f9dd,200d,2640,fe0f 1f9dd,1f3fb,200d,2640,fe0f 1f9dd,1f3fc,200d,2640,fe0f 1f9dd,1f3fd,200d,2640,fe0f 1f9dd,1f3fe,200d,2640,fe0f 1f9dd,1f3ff,200d,2640,fe0f", // 🧝‍♀️
            "1f9de", // 🧞
            "1f9de,200d,2642,fe0f", // 🧞‍♂️
            "1f9de,200d,2640,fe0f", // 🧞‍♀️
            "1f9df", // 🧟
            "1f9df,200d,2642,fe0f", // 🧟‍♂️
            "1f9df,200d,2640,fe0f", // 🧟‍♀️
            "1f9cc", // 🧌
            "1f486 1f486,1f3fb 1f486,1f3fc 1f486,1f3fd 1f486,1f3fe 1f486,1f3ff", // 💆
            "1f486,200d,2642,fe0f 1f486,1f3fb,200d,2642,fe0f 1f486,1f3fc,200d,2642,fe0f 1f486,1f3fd,200d,2642,fe0f 1f486,1f3fe,200d,2642,fe0f 1f486,1f3ff,200d,2642,fe0f", // 💆‍♂️
            "1f486,200d,2640,fe0f 1f486,1f3fb,200d,2640,fe0f 1f486,1f3fc,200d,2640,fe0f 1f486,1f3fd,200d,2640,fe0f 1f486,1f3fe,200d,2640,fe0f 1f486,1f3ff,200d,2640,fe0f", // 💆‍♀️
            "1f487 1f487,1f3fb 1f487,1f3fc 1f487,1f3fd 1f487,1f3fe 1f487,1f3ff", // 💇
            "1f487,200d,2642,fe0f 1f487,1f3fb,200d,2642,fe0f 1f487,1f3fc,200d,2642,fe0f 1f487,1f3fd,200d,2642,fe0f 1f487,1f3fe,200d,2642,fe0f 1f487,1f3ff,200d,2642,fe0f", // 💇‍♂️
            "1f487,200d,2640,fe0f 1f487,1f3fb,200d,2640,fe0f 1f487,1f3fc,200d,2640,fe0f 1f487,1f3fd,200d,2640,fe0f 1f487,1f3fe,200d,2640,fe0f 1f487,1f3ff,200d,2640,fe0f", // 💇‍♀️
            "1f6b6 1f6b6,1f3fb 1f6b6,1f3fc 1f6b6,1f3fd 1f6b6,1f3fe 1f6b6,1f3ff", // 🚶
            "1f6b6,200d,2642,fe0f 1f6b6,1f3fb,200d,2642,fe0f 1f6b6,1f3fc,200d,2642,fe0f 1f6b6,1f3fd,200d,2642,fe0f 1f6b6,1f3fe,200d,2642,fe0f 1f6b6,1f3ff,200d,2642,fe0f", // 🚶‍♂️
            "1f6b6,200d,2640,fe0f 1f6b6,1f3fb,200d,2640,fe0f 1f6b6,1f3fc,200d,2640,fe0f 1f6b6,1f3fd,200d,2640,fe0f 1f6b6,1f3fe,200d,2640,fe0f 1f6b6,1f3ff,200d,2640,fe0f", // 🚶‍♀️
            "1f9cd 1f9cd,1f3fb 1f9cd,1f3fc 1f9cd,1f3fd 1f9cd,1f3fe 1f9cd,1f3ff", // 🧍
            "1f9cd,200d,2642,fe0f 1f9cd,1f3fb,200d,2642,fe0f 1f9cd,1f3fc,200d,2642,fe0f 1f9cd,1f3fd,200d,2642,fe0f 1f9cd,1f3fe,200d,2642,fe0f 1f9cd,1f3ff,200d,2642,fe0f", // 🧍‍♂️
            "1f9cd,200d,2640,fe0f 1f9cd,1f3fb,200d,2640,fe0f 1f9cd,1f3fc,200d,2640,fe0f 1f9cd,1f3fd,200d,2640,fe0f 1f9cd,1f3fe,200d,2640,fe0f 1f9cd,1f3ff,200d,2640,fe0f", // 🧍‍♀️
            "1f9ce 1f9ce,1f3fb 1f9ce,1f3fc 1f9ce,1f3fd 1f9ce,1f3fe 1f9ce,1f3ff", // 🧎
            "1f9ce,200d,2642,fe0f 1f9ce,1f3fb,200d,2642,fe0f 1f9ce,1f3fc,200d,2642,fe0f 1f9ce,1f3fd,200d,2642,fe0f 1f9ce,1f3fe,200d,2642,fe0f 1f9ce,1f3ff,200d,2642,fe0f", // 🧎‍♂️
            "1f9ce,200d,2640,fe0f 1f9ce,1f3fb,200d,2640,fe0f 1f9ce,1f3fc,200d,2640,fe0f 1f9ce,1f3fd,200d,2640,fe0f 1f9ce,1f3fe,200d,2640,fe0f 1f9ce,1f3ff,200d,2640,fe0f", // 🧎‍♀️
            "1f9d1,200d,1f9af 1f9d1,1f3fb,200d,1f9af 1f9d1,1f3fc,200d,1f9af 1f9d1,1f3fd,200d,1f9af 1f9d1,1f3fe,200d,1f9af 1f9d1,1f3ff,200d,1f9af", // 🧑‍🦯
            "1f468,200d,1f9af 1f468,1f3fb,200d,1f9af 1f468,1f3fc,200d,1f9af 1f468,1f3fd,200d,1f9af 1f468,1f3fe,200d,1f9af 1f468,1f3ff,200d,1f9af", // 👨‍🦯
            "1f469,200d,1f9af 1f469,1f3fb,200d,1f9af 1f469,1f3fc,200d,1f9af 1f469,1f3fd,200d,1f9af 1f469,1f3fe,200d,1f9af 1f469,1f3ff,200d,1f9af", // 👩‍🦯
            "1f9d1,200d,1f9bc 1f9d1,1f3fb,200d,1f9bc 1f9d1,1f3fc,200d,1f9bc 1f9d1,1f3fd,200d,1f9bc 1f9d1,1f3fe,200d,1f9bc 1f9d1,1f3ff,200d,1f9bc", // 🧑‍🦼
            "1f468,200d,1f9bc 1f468,1f3fb,200d,1f9bc 1f468,1f3fc,200d,1f9bc 1f468,1f3fd,200d,1f9bc 1f468,1f3fe,200d,1f9bc 1f468,1f3ff,200d,1f9bc", // 👨‍🦼
            "1f469,200d,1f9bc 1f469,1f3fb,200d,1f9bc 1f469,1f3fc,200d,1f9bc 1f469,1f3fd,200d,1f9bc 1f469,1f3fe,200d,1f9bc 1f469,1f3ff,200d,1f9bc", // 👩‍🦼
            "1f9d1,200d,1f9bd 1f9d1,1f3fb,200d,1f9bd 1f9d1,1f3fc,200d,1f9bd 1f9d1,1f3fd,200d,1f9bd 1f9d1,1f3fe,200d,1f9bd 1f9d1,1f3ff,200d,1f9bd", // 🧑‍🦽
            "1f468,200d,1f9bd 1f468,1f3fb,200d,1f9bd 1f468,1f3fc,200d,1f9bd 1f468,1f3fd,200d,1f9bd 1f468,1f3fe,200d,1f9bd 1f468,1f3ff,200d,1f9bd", // 👨‍🦽
            "1f469,200d,1f9bd 1f469,1f3fb,200d,1f9bd 1f469,1f3fc,200d,1f9bd 1f469,1f3fd,200d,1f9bd 1f469,1f3fe,200d,1f9bd 1f469,1f3ff,200d,1f9bd", // 👩‍🦽
            "1f3c3 1f3c3,1f3fb 1f3c3,1f3fc 1f3c3,1f3fd 1f3c3,1f3fe 1f3c3,1f3ff", // 🏃
            "1f3c3,200d,2642,fe0f 1f3c3,1f3fb,200d,2642,fe0f 1f3c3,1f3fc,200d,2642,fe0f 1f3c3,1f3fd,200d,2642,fe0f 1f3c3,1f3fe,200d,2642,fe0f 1f3c3,1f3ff,200d,2642,fe0f", // 🏃‍♂️
            "1f3c3,200d,2640,fe0f 1f3c3,1f3fb,200d,2640,fe0f 1f3c3,1f3fc,200d,2640,fe0f 1f3c3,1f3fd,200d,2640,fe0f 1f3c3,1f3fe,200d,2640,fe0f 1f3c3,1f3ff,200d,2640,fe0f", // 🏃‍♀️
            "1f483 1f483,1f3fb 1f483,1f3fc 1f483,1f3fd 1f483,1f3fe 1f483,1f3ff", // 💃
            "1f57a 1f57a,1f3fb 1f57a,1f3fc 1f57a,1f3fd 1f57a,1f3fe 1f57a,1f3ff", // 🕺
            "1f574,fe0f 1f574,1f3fb 1f574,1f3fc 1f574,1f3fd 1f574,1f3fe 1f574,1f3ff", // 🕴️
            "1f46f", // 👯
            "1f46f,200d,2642,fe0f", // 👯‍♂️
            "1f46f,200d,2640,fe0f", // 👯‍♀️
            "1f9d6 1f9d6,1f3fb 1f9d6,1f3fc 1f9d6,1f3fd 1f9d6,1f3fe 1f9d6,1f3ff", // 🧖
            "1f9d6,200d,2642,fe0f 1f9d6,1f3fb,200d,2642,fe0f 1f9d6,1f3fc,200d,2642,fe0f 1f9d6,1f3fd,200d,2642,fe0f 1f9d6,1f3fe,200d,2642,fe0f 1f9d6,1f3ff,200d,2642,fe0f", // 🧖‍♂️
            "1f9d6,200d,2640,fe0f 1f9d6,1f3fb,200d,2640,fe0f 1f9d6,1f3fc,200d,2640,fe0f 1f9d6,1f3fd,200d,2640,fe0f 1f9d6,1f3fe,200d,2640,fe0f 1f9d6,1f3ff,200d,2640,fe0f", // 🧖‍♀️
            "1f9d7 1f9d7,1f3fb 1f9d7,1f3fc 1f9d7,1f3fd 1f9d7,1f3fe 1f9d7,1f3ff", // 🧗
            "1f9d7,200d,2642,fe0f 1f9d7,1f3fb,200d,2642,fe0f 1f9d7,1f3fc,200d,2642,fe0f 1f9d7,1f3fd,200d,2642,fe0f 1f9d7,1f3fe,200d,2642,fe0f 1f9d7,1f3ff,200d,2642,fe0f", // 🧗‍♂️
            "1f9d7,200d,2640,fe0f 1f9d7,1f3fb,200d,2640,fe0f 1f9d7,1f3fc,200d,2640,fe0f 1f9d7,1f3fd,200d,2640,fe0f 1f9d7,1f3fe,200d,2640,fe0f 1f9d7,1f3ff,200d,2640,fe0f", // 🧗‍♀️
            "1f93a", // 🤺
            "1f3c7 1f3c7,1f3fb 1f3c7,1f3fc 1f3c7,1f3fd 1f3c7,1f3fe 1f3c7,1f3ff", // 🏇
            "26f7,fe0f", // ⛷️
            "1f3c2 1f3c2,1f3fb 1f3c2,1f3fc 1f3c2,1f3fd 1f3c2,1f3fe 1f3c2,1f3ff", // 🏂
            "1f3cc,fe0f 1f3cc,1f3fb 1f3cc,1f3fc 1f3cc,1f3fd 1f3cc,1f3fe 1f3cc,1f3ff", // 🏌️
            "1f3cc,fe0f,200d,2642,fe0f 1f3cc,1f3fb,200d,2642,fe0f 1f3cc,1f3fc,200d,2642,fe0f 1f3cc,1f3fd,200d,2642,fe0f 1f3cc,1f3fe,200d,2642,fe0f 1f3cc,1f3ff,200d,2642,fe0f", // 🏌️‍♂️
            "1f3cc,fe0f,200d,2640,fe0f 1f3cc,1f3fb,200d,2640,fe0f 1f3cc,1f3fc,200d,2640,fe0f 1f3cc,1f3fd,200d,2640,fe0f 1f3cc,1f3fe,200d,2640,fe0f 1f3cc,1f3ff,200d,2640,fe0f", // 🏌️‍♀️
            "1f3c4 1f3c4,1f3fb 1f3c4,1f3fc 1f3c4,1f3fd 1f3c4,1f3fe 1f3c4,1f3ff", // 🏄
            "1f3c4,200d,2642,fe0f 1f3c4,1f3fb,200d,2642,fe0f 1f3c4,1f3fc,200d,2642,fe0f 1f3c4,1f3fd,200d,2642,fe0f 1f3c4,1f3fe,200d,2642,fe0f 1f3c4,1f3ff,200d,2642,fe0f", // 🏄‍♂️
            "1f3c4,200d,2640,fe0f 1f3c4,1f3fb,200d,2640,fe0f 1f3c4,1f3fc,200d,2640,fe0f 1f3c4,1f3fd,200d,2640,fe0f 1f3c4,1f3fe,200d,2640,fe0f 1f3c4,1f3ff,200d,2640,fe0f", // 🏄‍♀️
            "1f6a3 1f6a3,1f3fb 1f6a3,1f3fc 1f6a3,1f3fd 1f6a3,1f3fe 1f6a3,1f3ff", // 🚣
            "1f6a3,200d,2642,fe0f 1f6a3,1f3fb,200d,2642,fe0f 1f6a3,1f3fc,200d,2642,fe0f 1f6a3,1f3fd,200d,2642,fe0f 1f6a3,1f3fe,200d,2642,fe0f 1f6a3,1f3ff,200d,2642,fe0f", // 🚣‍♂️
            "1f6a3,200d,2640,fe0f 1f6a3,1f3fb,200d,2640,fe0f 1f6a3,1f3fc,200d,2640,fe0f 1f6a3,1f3fd,200d,2640,fe0f 1f6a3,1f3fe,200d,2640,fe0f 1f6a3,1f3ff,200d,2640,fe0f", // 🚣‍♀️
            "1f3ca 1f3ca,1f3fb 1f3ca,1f3fc 1f3ca,1f3fd 1f3ca,1f3fe 1f3ca,1f3ff", // 🏊
            "1f3ca,200d,2642,fe0f 1f3ca,1f3fb,200d,2642,fe0f 1f3ca,1f3fc,200d,2642,fe0f 1f3ca,1f3fd,200d,2642,fe0f 1f3ca,1f3fe,200d,2642,fe0f 1f3ca,1f3ff,200d,2642,fe0f", // 🏊‍♂️
            "1f3ca,200d,2640,fe0f 1f3ca,1f3fb,200d,2640,fe0f 1f3ca,1f3fc,200d,2640,fe0f 1f3ca,1f3fd,200d,2640,fe0f 1f3ca,1f3fe,200d,2640,fe0f 1f3ca,1f3ff,200d,2640,fe0f", // 🏊‍♀️
            "26f9,fe0f 26f9,1f3fb 26f9,1f3fc 26f9,1f3fd 26f9,1f3fe 26f9,1f3ff", // ⛹️
            "26f9,fe0f,200d,2642,fe0f 26f9,1f3fb,200d,2642,fe0f 26f9,1f3fc,200d,2642,fe0f 26f9,1f3fd,200d,2642,fe0f 26f9,1f3fe,200d,2642,fe0f 26f9,1f3ff,200d,2642,fe0f", // ⛹️‍♂️
            "26f9,fe0f,200d,2640,fe0f 26f9,1f3fb,200d,2640,fe0f 26f9,1f3fc,200d,2640,fe0f 26f9,1f3fd,200d,2640,fe0f 26f9,1f3fe,200d,2640,fe0f 26f9,1f3ff,200d,2640,fe0f", // ⛹️‍♀️
            "1f3cb,fe0f 1f3cb,1f3fb 1f3cb,1f3fc 1f3cb,1f3fd 1f3cb,1f3fe 1f3cb,1f3ff", // 🏋️
            "1f3cb,fe0f,200d,2642,fe0f 1f3cb,1f3fb,200d,2642,fe0f 1f3cb,1f3fc,200d,2642,fe0f 1f3cb,1f3fd,200d,2642,fe0f 1f3cb,1f3fe,200d,2642,fe0f 1f3cb,1f3ff,200d,2642,fe0f", // 🏋️‍♂️
            "1f3cb,fe0f,200d,2640,fe0f 1f3cb,1f3fb,200d,2640,fe0f 1f3cb,1f3fc,200d,2640,fe0f 1f3cb,1f3fd,200d,2640,fe0f 1f3cb,1f3fe,200d,2640,fe0f 1f3cb,1f3ff,200d,2640,fe0f", // 🏋️‍♀️
            "1f6b4 1f6b4,1f3fb 1f6b4,1f3fc 1f6b4,1f3fd 1f6b4,1f3fe 1f6b4,1f3ff", // 🚴
            "1f6b4,200d,2642,fe0f 1f6b4,1f3fb,200d,2642,fe0f 1f6b4,1f3fc,200d,2642,fe0f 1f6b4,1f3fd,200d,2642,fe0f 1f6b4,1f3fe,200d,2642,fe0f 1f6b4,1f3ff,200d,2642,fe0f", // 🚴‍♂️
            "1f6b4,200d,2640,fe0f 1f6b4,1f3fb,200d,2640,fe0f 1f6b4,1f3fc,200d,2640,fe0f 1f6b4,1f3fd,200d,2640,fe0f 1f6b4,1f3fe,200d,2640,fe0f 1f6b4,1f3ff,200d,2640,fe0f", // 🚴‍♀️
            "1f6b5 1f6b5,1f3fb 1f6b5,1f3fc 1f6b5,1f3fd 1f6b5,1f3fe 1f6b5,1f3ff", // 🚵
            "1f6b5,200d,2642,fe0f 1f6b5,1f3fb,200d,2642,fe0f 1f6b5,1f3fc,200d,2642,fe0f 1f6b5,1f3fd,200d,2642,fe0f 1f6b5,1f3fe,200d,2642,fe0f 1f6b5,1f3ff,200d,2642,fe0f", // 🚵‍♂️
            "1f6b5,200d,2640,fe0f 1f6b5,1f3fb,200d,2640,fe0f 1f6b5,1f3fc,200d,2640,fe0f 1f6b5,1f3fd,200d,2640,fe0f 1f6b5,1f3fe,200d,2640,fe0f 1f6b5,1f3ff,200d,2640,fe0f", // 🚵‍♀️
            "1f938 1f938,1f3fb 1f938,1f3fc 1f938,1f3fd 1f938,1f3fe 1f938,1f3ff", // 🤸
            "1f938,200d,2642,fe0f 1f938,1f3fb,200d,2642,fe0f 1f938,1f3fc,200d,2642,fe0f 1f938,1f3fd,200d,2642,fe0f 1f938,1f3fe,200d,2642,fe0f 1f938,1f3ff,200d,2642,fe0f", // 🤸‍♂️
            "1f938,200d,2640,fe0f 1f938,1f3fb,200d,2640,fe0f 1f938,1f3fc,200d,2640,fe0f 1f938,1f3fd,200d,2640,fe0f 1f938,1f3fe,200d,2640,fe0f 1f938,1f3ff,200d,2640,fe0f", // 🤸‍♀️
            "1f93c", // 🤼
            "1f93c,200d,2642,fe0f", // 🤼‍♂️
            "1f93c,200d,2640,fe0f", // 🤼‍♀️
            "1f93d 1f93d,1f3fb 1f93d,1f3fc 1f93d,1f3fd 1f93d,1f3fe 1f93d,1f3ff", // 🤽
            "1f93d,200d,2642,fe0f 1f93d,1f3fb,200d,2642,fe0f 1f93d,1f3fc,200d,2642,fe0f 1f93d,1f3fd,200d,2642,fe0f 1f93d,1f3fe,200d,2642,fe0f 1f93d,1f3ff,200d,2642,fe0f", // 🤽‍♂️
            "1f93d,200d,2640,fe0f 1f93d,1f3fb,200d,2640,fe0f 1f93d,1f3fc,200d,2640,fe0f 1f93d,1f3fd,200d,2640,fe0f 1f93d,1f3fe,200d,2640,fe0f 1f93d,1f3ff,200d,2640,fe0f", // 🤽‍♀️
            "1f93e 1f93e,1f3fb 1f93e,1f3fc 1f93e,1f3fd 1f93e,1f3fe 1f93e,1f3ff", // 🤾
            "1f93e,200d,2642,fe0f 1f93e,1f3fb,200d,2642,fe0f 1f93e,1f3fc,200d,2642,fe0f 1f93e,1f3fd,200d,2642,fe0f 1f93e,1f3fe,200d,2642,fe0f 1f93e,1f3ff,200d,2642,fe0f", // 🤾‍♂️
            "1f93e,200d,2640,fe0f 1f93e,1f3fb,200d,2640,fe0f 1f93e,1f3fc,200d,2640,fe0f 1f93e,1f3fd,200d,2640,fe0f 1f93e,1f3fe,200d,2640,fe0f 1f93e,1f3ff,200d,2640,fe0f", // 🤾‍♀️
            "1f939 1f939,1f3fb 1f939,1f3fc 1f939,1f3fd 1f939,1f3fe 1f939,1f3ff", // 🤹
            "1f939,200d,2642,fe0f 1f939,1f3fb,200d,2642,fe0f 1f939,1f3fc,200d,2642,fe0f 1f939,1f3fd,200d,2642,fe0f 1f939,1f3fe,200d,2642,fe0f 1f939,1f3ff,200d,2642,fe0f", // 🤹‍♂️
            "1f939,200d,2640,fe0f 1f939,1f3fb,200d,2640,fe0f 1f939,1f3fc,200d,2640,fe0f 1f939,1f3fd,200d,2640,fe0f 1f939,1f3fe,200d,2640,fe0f 1f939,1f3ff,200d,2640,fe0f", // 🤹‍♀️
            "1f9d8 1f9d8,1f3fb 1f9d8,1f3fc 1f9d8,1f3fd 1f9d8,1f3fe 1f9d8,1f3ff", // 🧘
            "1f9d8,200d,2642,fe0f 1f9d8,1f3fb,200d,2642,fe0f 1f9d8,1f3fc,200d,2642,fe0f 1f9d8,1f3fd,200d,2642,fe0f 1f9d8,1f3fe,200d,2642,fe0f 1f9d8,1f3ff,200d,2642,fe0f", // 🧘‍♂️
            "1f9d8,200d,2640,fe0f 1f9d8,1f3fb,200d,2640,fe0f 1f9d8,1f3fc,200d,2640,fe0f 1f9d8,1f3fd,200d,2640,fe0f 1f9d8,1f3fe,200d,2640,fe0f 1f9d8,1f3ff,200d,2640,fe0f", // 🧘‍♀️
            "1f6c0 1f6c0,1f3fb 1f6c0,1f3fc 1f6c0,1f3fd 1f6c0,1f3fe 1f6c0,1f3ff", // 🛀
            "1f6cc 1f6cc,1f3fb 1f6cc,1f3fc 1f6cc,1f3fd 1f6cc,1f3fe 1f6cc,1f3ff", // 🛌
            "1f9d1,200d,1f91d,200d,1f9d1 1f9d1,1f3fb,200d,1f91d,200d,1f9d1,1f3fb 1f9d1,1f3fc,200d,1f91d,200d,1f9d1,1f3fc 1f9d1,1f3fd,200d,1f91d,200d,1f9d1,1f3fd 1f9d1,1f3fe,200d,1f91d,200d,1f9d1,1f3fe 1f9d1,1f3ff,200d,1f91d,200d,1f9d1,1f3ff", // 🧑‍🤝‍🧑
            "1f46d 1f46d,1f3fb 1f46d,1f3fc 1f46d,1f3fd 1f46d,1f3fe 1f46d,1f3ff", // 👭
            "1f46b 1f46b,1f3fb 1f46b,1f3fc 1f46b,1f3fd 1f46b,1f3fe 1f46b,1f3ff", // 👫
            "1f46c 1f46c,1f3fb 1f46c,1f3fc 1f46c,1f3fd 1f46c,1f3fe 1f46c,1f3ff", // 👬
            "1f48f 1f48f,1f3fb 1f48f,1f3fc 1f48f,1f3fd 1f48f,1f3fe 1f48f,1f3ff", // 💏
            "1f469,200d,2764,fe0f,200d,1f48b,200d,1f468 1f469,1f3fb,200d,2764,fe0f,200d,1f48b,200d,1f468,1f3fb 1f469,1f3fc,200d,2764,fe0f,200d,1f48b,200d,1f468,1f3fc 1f469,1f3fd,200d,2764,fe0f,200d,1f48b,200d,1f468,1f3fd 1f469,1f3fe,200d,2764,fe0f,200d,1f48b,200d,1f468,1f3fe 1f469,1f3ff,200d,2764,fe0f,200d,1f48b,200d,1f468,1f3ff", // 👩‍❤️‍💋‍👨
            "1f468,200d,2764,fe0f,200d,1f48b,200d,1f468 1f468,1f3fb,200d,2764,fe0f,200d,1f48b,200d,1f468,1f3fb 1f468,1f3fc,200d,2764,fe0f,200d,1f48b,200d,1f468,1f3fc 1f468,1f3fd,200d,2764,fe0f,200d,1f48b,200d,1f468,1f3fd 1f468,1f3fe,200d,2764,fe0f,200d,1f48b,200d,1f468,1f3fe 1f468,1f3ff,200d,2764,fe0f,200d,1f48b,200d,1f468,1f3ff", // 👨‍❤️‍💋‍👨
            "1f469,200d,2764,fe0f,200d,1f48b,200d,1f469 1f469,1f3fb,200d,2764,fe0f,200d,1f48b,200d,1f469,1f3fb 1f469,1f3fc,200d,2764,fe0f,200d,1f48b,200d,1f469,1f3fc 1f469,1f3fd,200d,2764,fe0f,200d,1f48b,200d,1f469,1f3fd 1f469,1f3fe,200d,2764,fe0f,200d,1f48b,200d,1f469,1f3fe 1f469,1f3ff,200d,2764,fe0f,200d,1f48b,200d,1f469,1f3ff", // 👩‍❤️‍💋‍👩
            "1f491 1f491,1f3fb 1f491,1f3fc 1f491,1f3fd 1f491,1f3fe 1f491,1f3ff", // 💑
            "1f469,200d,2764,fe0f,200d,1f468 1f469,1f3fb,200d,2764,fe0f,200d,1f468,1f3fb 1f469,1f3fc,200d,2764,fe0f,200d,1f468,1f3fc 1f469,1f3fd,200d,2764,fe0f,200d,1f468,1f3fd 1f469,1f3fe,200d,2764,fe0f,200d,1f468,1f3fe 1f469,1f3ff,200d,2764,fe0f,200d,1f468,1f3ff", // 👩‍❤️‍👨
            "1f468,200d,2764,fe0f,200d,1f468 1f468,1f3fb,200d,2764,fe0f,200d,1f468,1f3fb 1f468,1f3fc,200d,2764,fe0f,200d,1f468,1f3fc 1f468,1f3fd,200d,2764,fe0f,200d,1f468,1f3fd 1f468,1f3fe,200d,2764,fe0f,200d,1f468,1f3fe 1f468,1f3ff,200d,2764,fe0f,200d,1f468,1f3ff", // 👨‍❤️‍👨
            "1f469,200d,2764,fe0f,200d,1f469 1f469,1f3fb,200d,2764,fe0f,200d,1f469,1f3fb 1f469,1f3fc,200d,2764,fe0f,200d,1f469,1f3fc 1f469,1f3fd,200d,2764,fe0f,200d,1f469,1f3fd 1f469,1f3fe,200d,2764,fe0f,200d,1f469,1f3fe 1f469,1f3ff,200d,2764,fe0f,200d,1f469,1f3ff", // 👩‍❤️‍👩
            "1f46a", // 👪
            "1f468,200d,1f469,200d,1f466", // 👨‍👩‍👦
            "1f468,200d,1f469,200d,1f467", // 👨‍👩‍👧
            "1f468,200d,1f469,200d,1f467,200d,1f466", // 👨‍👩‍👧‍👦
            "1f468,200d,1f469,200d,1f466,200d,1f466", // 👨‍👩‍👦‍👦
            "1f468,200d,1f469,200d,1f467,200d,1f467", // 👨‍👩‍👧‍👧
            "1f468,200d,1f468,200d,1f466", // 👨‍👨‍👦
            "1f468,200d,1f468,200d,1f467", // 👨‍👨‍👧
            "1f468,200d,1f468,200d,1f467,200d,1f466", // 👨‍👨‍👧‍👦
            "1f468,200d,1f468,200d,1f466,200d,1f466", // 👨‍👨‍👦‍👦
            "1f468,200d,1f468,200d,1f467,200d,1f467", // 👨‍👨‍👧‍👧
            "1f469,200d,1f469,200d,1f466", // 👩‍👩‍👦
            "1f469,200d,1f469,200d,1f467", // 👩‍👩‍👧
            "1f469,200d,1f469,200d,1f467,200d,1f466", // 👩‍👩‍👧‍👦
            "1f469,200d,1f469,200d,1f466,200d,1f466", // 👩‍👩‍👦‍👦
            "1f469,200d,1f469,200d,1f467,200d,1f467", // 👩‍👩‍👧‍👧
            "1f468,200d,1f466", // 👨‍👦
            "1f468,200d,1f466,200d,1f466", // 👨‍👦‍👦
            "1f468,200d,1f467", // 👨‍👧
            "1f468,200d,1f467,200d,1f466", // 👨‍👧‍👦
            "1f468,200d,1f467,200d,1f467", // 👨‍👧‍👧
            "1f469,200d,1f466", // 👩‍👦
            "1f469,200d,1f466,200d,1f466", // 👩‍👦‍👦
            "1f469,200d,1f467", // 👩‍👧
            "1f469,200d,1f467,200d,1f466", // 👩‍👧‍👦
            "1f469,200d,1f467,200d,1f467", // 👩‍👧‍👧
            "1f5e3,fe0f", // 🗣️
            "1f464", // 👤
            "1f465", // 👥
            "1fac2", // 🫂
            "1f463", // 👣
    };

    /**
     * Static fields initialise in textual order. This line must stay after rows and category, or
     * buildEmojis would read them as null.
     */
    private static final List<EmojiData> emojis = buildEmojis();

    private PeopleEmojis() {}

    /**
     * One EmojiData per row, in row order. Rows are split on single spaces; the first part is the
     * emoji itself, and the parts after it are its tone variants.
     */
    private static List<EmojiData> buildEmojis() {
        // Tones in row order; GOLDEN is the untoned head.
        EmojiItem[] tones = {EmojiItem.LIGHT, EmojiItem.LIGHT_MEDIUM, EmojiItem.MEDIUM,
                EmojiItem.MEDIUM_DARK, EmojiItem.DARK};
        // Sized for exactly one entry per row.
        List<EmojiData> list = new ArrayList<>(rows.length);
        for (String row : rows) {
            String[] parts = row.split(" ");
            // A row with no spaces has no tone variants.
            if (parts.length == 1) {
                list.add(EmojiData.factory.create(parts[0], category));
            } else {
                // EnumMap keeps the keys in EmojiItem declaration order, whatever the insertion
                // order.
                Map<EmojiItem, String> skinTones = new EnumMap<>(EmojiItem.class);
                // Part 1 maps to LIGHT, part 2 to LIGHT_MEDIUM, and so on. A row with fewer than
                // five variants gets only those tones. Parts beyond the fifth are ignored.
                for (int i = 1; i < parts.length && i <= tones.length; i++) {
                    skinTones.put(tones[i - 1], parts[i]);
                }
                list.add(EmojiData.factory.createWithSkinTones(parts[0], category, skinTones));
            }
        }
        // Read-only, so callers of getEmojis cannot change the shared list.
        return Collections.unmodifiableList(list);
    }

    /**
     * Returns the same list built once when the class loads.
     */
    public static List<EmojiData> getEmojis() {
        return emojis;
    }
}
