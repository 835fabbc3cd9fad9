/*
 * Defines an on-device ObjectBox schema of seventeen entities and hands it to a store builder.
 * getModel runs one private builder method per entity against a single ModelBuilder. Each method
 * opens an entity, gives it a local id and uid, adds typed properties with their own id/uid pairs,
 * and closes the entity. The model is then serialized to bytes. builder() wraps those bytes in a
 * BoxStoreBuilder and registers one generated EntityInfo instance per entity, so the schema bytes
 * and the Java bindings are supplied together.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Every member is static and keeps no state, so the class serves only as a namespace. The
 * hard-coded ids and uids are how ObjectBox identifies entities and properties in an existing
 * store, so they have to stay stable when entities change.
 */
public class MyObjectBox {

    /**
     * Registers AllscoreDeskCpu with seven properties. The same steps repeat in every buildEntity
     * method: entity(name) opens the entity, id(localId, uid) numbers it, each property(name,
     * type) gets its own id(localId, uid), and entityDone closes it.
     */
    private static void buildEntityAllscoreDeskCpu(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AllscoreDeskCpu");
        // Local id 1 and the uid identify the entity. lastPropertyId(7, uid) records the highest
        // property id in use, and its uid equals that of CompanyName, which has id 7. A new
        // property here would therefore take id 8.
        entityBuilder.id(1, 4572257353660706882L).lastPropertyId(7, 803358394060560083L);
        // Entity flag 1 is set on every entity in this class except ExposeNews. The value comes
        // from the library's entity-flag constants.
        entityBuilder.flags(1);
        // Type codes follow ObjectBox's PropertyType numbering: 6 is long, 5 int, 9 string and 8
        // double. Property flag 1 marks top_id as the entity's id, which ObjectBox requires to be
        // a long. The int property named ID on the next line is therefore ordinary data, not the
        // key.
        entityBuilder.property("top_id", 6).id(1, 2434516003459082030L).flags(1);
        entityBuilder.property("ID", 5).id(2, 3196028805460777369L);
        entityBuilder.property("Name", 9).id(3, 2256773948871594880L);
        entityBuilder.property("LongName", 9).id(4, 4065775036855031162L);
        entityBuilder.property("Logo", 9).id(5, 6057710975332715496L);
        // ZongHeChengJi is the only double here. Apart from the two id columns, every other
        // property is a string.
        entityBuilder.property("ZongHeChengJi", 8).id(6, 8769698843681097468L);
        entityBuilder.property("CompanyName", 9).id(7, 803358394060560083L);
        entityBuilder.entityDone();
    }

    /**
     * Registers ArticleContentData with eight properties. Its key is article_id, not auto_id:
     * auto_id is a plain long that carries no flags at all.
     */
    private static void buildEntityArticleContentData(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ArticleContentData");
        // Local id 23 shows that entity ids are stable identifiers, not positions. This entity is
        // declared second but numbered 23, and the ids across the class run 1, 23, 3, 4, 5, 22 and
        // so on.
        entityBuilder.id(23, 5087283119156351210L).lastPropertyId(8, 272601144673092249L);
        entityBuilder.flags(1);
        entityBuilder.property("auto_id", 6).id(1, 6196857110987295244L);
        entityBuilder.property("article_tid", 5).id(2, 2954058959516273856L);
        // Flag 129 is 1 + 128, the id flag combined with ObjectBox's self-assignable-id flag. With
        // it, objects can be put under id values the code supplies instead of always receiving
        // store-assigned ids.
        entityBuilder.property("article_id", 6).id(3, 1701697599621118095L).flags(129);
        entityBuilder.property("article_content", 9).id(4, 3018522496050442561L);
        entityBuilder.property("content_create_time", 6).id(5, 767690526279041317L);
        entityBuilder.property("source", 9).id(6, 6106826848361526166L);
        entityBuilder.property("postdate", 9).id(7, 2660951572754756704L);
        entityBuilder.property("sourceurl", 9).id(8, 272601144673092249L);
        entityBuilder.entityDone();
    }

    /**
     * Registers ComputerGraphicscard with nine properties, ids 1 to 9 with no gaps. As in
     * AllscoreDeskCpu, top_id with flag 1 is the key. The lowercase id is a type 5 int column that
     * is stored like any other field.
     */
    private static void buildEntityComputerGraphicscard(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ComputerGraphicscard");
        // Entity id 3. The lastPropertyId uid matches testtoolName, which has the highest property
        // id, 9.
        entityBuilder.id(3, 6122569028549832083L).lastPropertyId(9, 3829385271684085655L);
        entityBuilder.flags(1);
        entityBuilder.property("top_id", 6).id(1, 6814833080515370363L).flags(1);
        entityBuilder.property("id", 5).id(2, 809790035736249614L);
        entityBuilder.property("logo", 9).id(3, 7189801318008718549L);
        entityBuilder.property("companyname", 9).id(4, 5252962981151365426L);
        entityBuilder.property("testtool", 5).id(5, 5482910335745849825L);
        entityBuilder.property("testplatform", 9).id(6, 3042355368675482383L);
        // totalscore is a double (type 8). The other non-key values are ints (testtool) and
        // strings.
        entityBuilder.property("totalscore", 8).id(7, 6068617814757388589L);
        entityBuilder.property("proname", 9).id(8, 99076004049476579L);
        entityBuilder.property("testtoolName", 9).id(9, 3829385271684085655L);
        entityBuilder.entityDone();
    }

    /**
     * Registers ComputerGraphicscardGame with fifteen contiguous properties. Four int columns
     * (gametestitems, resolution, drawmass, edition) each have a separate string column named with
     * a Name suffix, and the two are stored independently of each other.
     */
    private static void buildEntityComputerGraphicscardGame(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ComputerGraphicscardGame");
        // Entity id 4. The lastPropertyId uid matches editionName, id 15.
        entityBuilder.id(4, 7895616911614535838L).lastPropertyId(15, 198648731591720195L);
        entityBuilder.flags(1);
        entityBuilder.property("top_id", 6).id(1, 5045764335241638041L).flags(1);
        entityBuilder.property("id", 5).id(2, 7166428969822672696L);
        entityBuilder.property("logo", 9).id(3, 8890925847635802147L);
        entityBuilder.property("companyname", 9).id(4, 1231488239205059264L);
        entityBuilder.property("gametestitems", 5).id(5, 8356857551831646867L);
        entityBuilder.property("resolution", 5).id(6, 4613178865136612335L);
        entityBuilder.property("drawmass", 5).id(7, 9020652204212991786L);
        entityBuilder.property("edition", 5).id(8, 9074524629680913217L);
        entityBuilder.property("testplatform", 9).id(9, 3542959687853317204L);
        // totalscore is a double, matching the type of the same-named column in
        // ComputerGraphicscard.
        entityBuilder.property("totalscore", 8).id(10, 7236463007631149002L);
        entityBuilder.property("proname", 9).id(11, 7397938337448345793L);
        entityBuilder.property("gameTestItemsName", 9).id(12, 4213409312555267709L);
        entityBuilder.property("resolutionName", 9).id(13, 3052836121048225797L);
        entityBuilder.property("drawmassName", 9).id(14, 1293563764143858628L);
        entityBuilder.property("editionName", 9).id(15, 198648731591720195L);
        entityBuilder.entityDone();
    }

    /**
     * Registers DeskCpu with eighteen properties. Five of its columns share names with
     * AllscoreDeskCpu apart from letter case, such as name and Name. The two are still separate
     * entities with separate ids and uids, so data in one is not visible through the other.
     */
    private static void buildEntityDeskCpu(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DeskCpu");
        // Entity id 5. lastPropertyId 18 matches t3dmark_score, the last property declared.
        entityBuilder.id(5, 4414764725966910358L).lastPropertyId(18, 9098997709984663048L);
        entityBuilder.flags(1);
        // top_id is the long key with flag 1, so ids are expected to come from the store. The int
        // id below is plain data.
        entityBuilder.property("top_id", 6).id(1, 6186218591699523444L).flags(1);
        entityBuilder.property("id", 5).id(2, 2798940772614141737L);
        entityBuilder.property("name", 9).id(3, 1536119671070682916L);
        entityBuilder.property("longname", 9).id(4, 1635948025662403733L);
        entityBuilder.property("logo", 9).id(5, 6471219616202286887L);
        entityBuilder.property("companyname", 9).id(6, 8180330367550394782L);
        // Property ids 7 through 18 are all doubles (type 8) and contiguous, twelve score columns
        // in all. Each one's uid differs, so renaming a column keeps its uid while changing its
        // name.
        entityBuilder.property("zonghechengji", 8).id(7, 3584447335591115739L);
        entityBuilder.property("superpi1m_singlescore", 8).id(8, 4796573914733898417L);
        entityBuilder.property("wprime_m32score", 8).id(9, 3494726437297979984L);
        entityBuilder.property("wprime_m1024score", 8).id(10, 6802232558104492862L);
        entityBuilder.property("cpuz_singlescore", 8).id(11, 139604638588530289L);
        entityBuilder.property("cpuz_multiscore", 8).id(12, 4887754911602464153L);
        entityBuilder.property("cinebenchr15_singlescore", 8).id(13, 7521667311183972821L);
        entityBuilder.property("cinebenchr15_multiscore", 8).id(14, 4936251984013959327L);
        entityBuilder.property("passmark_singlescore", 8).id(15, 1363585881506952688L);
        entityBuilder.property("passmark_allscore", 8).id(16, 7659799387001571410L);
        entityBuilder.property("fritchess_multiscore", 8).id(17, 556545732574182590L);
        entityBuilder.property("t3dmark_score", 8).id(18, 9098997709984663048L);
        entityBuilder.entityDone();
    }

    /**
     * Registers ExposeNews, the smallest entity, with just two long properties. It is the only
     * entity in this class that never calls entityBuilder.flags, so it is registered without the
     * entity flag the others carry.
     */
    private static void buildEntityExposeNews(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ExposeNews");
        // Entity id 22. lastPropertyId 2 matches time, its second and last property.
        entityBuilder.id(22, 2159232870559155846L).lastPropertyId(2, 7395001063606748794L);
        // The key id carries flag 129, so it is the id property and also self-assignable.
        entityBuilder.property("id", 6).id(1, 342258170756738196L).flags(129);
        entityBuilder.property("time", 6).id(2, 7395001063606748794L);
        entityBuilder.entityDone();
    }

    /**
     * Registers the first of three Mobilecpu_ entities, with twenty properties numbered 1 to 20
     * with no gaps. Five int score columns (allscore, t3dscore, cpuscore, uxscore, ramscore) are
     * each followed by a string link column. The remaining properties are descriptive strings.
     */
    private static void buildEntityMobilecpu_antutu(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Mobilecpu_antutu");
        entityBuilder.id(6, 5605001153488172583L).lastPropertyId(20, 2331320707708114333L);
        entityBuilder.flags(1);
        // The long id is the key with flag 129. The same key setup is used by the other two
        // Mobilecpu_ entities.
        entityBuilder.property("id", 6).id(1, 4306281956278240624L).flags(129);
        entityBuilder.property("name", 9).id(2, 5096527989085390854L);
        entityBuilder.property("logo", 9).id(3, 7219099243585032173L);
        entityBuilder.property("allscore", 5).id(4, 8927411548809508065L);
        entityBuilder.property("allScoreLink", 9).id(5, 141773469790133729L);
        entityBuilder.property("t3dscore", 5).id(6, 1068509599866262298L);
        // The stored property name keeps its capital T3D spelling exactly as given here, unlike
        // its lowercase neighbours.
        entityBuilder.property("T3DScoreLink", 9).id(7, 5324867248012927773L);
        entityBuilder.property("cpuscore", 5).id(8, 8560842599941394238L);
        entityBuilder.property("cpuScoreLink", 9).id(9, 1014435124092756903L);
        entityBuilder.property("uxscore", 5).id(10, 1298349748578602469L);
        entityBuilder.property("uxScoreLink", 9).id(11, 4143524507965380737L);
        entityBuilder.property("ramscore", 5).id(12, 9138122030968498280L);
        entityBuilder.property("ramScoreLink", 9).id(13, 4065947264863192544L);
        entityBuilder.property("addUser", 9).id(14, 3773545803310102722L);
        // addtime is declared as type 9, a string, not a long timestamp. The same holds for
        // addtime in every entity of this class that has one.
        entityBuilder.property("addtime", 9).id(15, 3937829207447741114L);
        entityBuilder.property("mobiletype", 9).id(16, 4961811106367064362L);
        entityBuilder.property("mobilename", 9).id(17, 6562573289181444119L);
        entityBuilder.property("companyname", 9).id(18, 2095089357225395509L);
        entityBuilder.property("mobilecompany", 9).id(19, 5764308421029158467L);
        entityBuilder.property("sourceurl", 9).id(20, 2331320707708114333L);
        entityBuilder.entityDone();
    }

    /**
     * Registers the second Mobilecpu_ entity, with fourteen contiguous properties. Two int scores,
     * singlescore and doublescore, each sit beside a string link, and the rest are strings.
     */
    private static void buildEntityMobilecpu_geekbench(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Mobilecpu_geekbench");
        // Entity id 7. lastPropertyId 14 matches sourceurl, the final property.
        entityBuilder.id(7, 7528210693833601490L).lastPropertyId(14, 1444540128154560062L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4877121639206278466L).flags(129);
        entityBuilder.property("name", 9).id(2, 4400358970256086685L);
        entityBuilder.property("singlescore", 5).id(3, 6190063276303654345L);
        entityBuilder.property("singleScoreLink", 9).id(4, 1486418877089383161L);
        entityBuilder.property("doublescore", 5).id(5, 4978272740347259485L);
        entityBuilder.property("doubleScoreLink", 9).id(6, 6923136655431599155L);
        entityBuilder.property("logo", 9).id(7, 1062983378698477737L);
        entityBuilder.property("companyname", 9).id(8, 7364199232099578388L);
        entityBuilder.property("addUser", 9).id(9, 5446901068375408777L);
        entityBuilder.property("addtime", 9).id(10, 1511487484554925360L);
        entityBuilder.property("mobiletype", 9).id(11, 3070673605622176798L);
        entityBuilder.property("mobilename", 9).id(12, 1685870353266798526L);
        entityBuilder.property("mobilecompany", 9).id(13, 5253177090227478074L);
        entityBuilder.property("sourceurl", 9).id(14, 1444540128154560062L);
        entityBuilder.entityDone();
    }

    /**
     * Registers the third Mobilecpu_ entity, with eighteen contiguous properties. Its four score
     * columns are doubles (type 8), while the other two Mobilecpu_ entities store scores as ints.
     * Each score is followed by a string link column.
     */
    private static void buildEntityMobilecpu_gfxbench(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Mobilecpu_gfxbench");
        // Entity id 8. lastPropertyId 18 matches sourceurl.
        entityBuilder.id(8, 4765611089765251055L).lastPropertyId(18, 1491533154309131994L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1433378752037500182L).flags(129);
        entityBuilder.property("name", 9).id(2, 3389226415499223092L);
        entityBuilder.property("logo", 9).id(3, 6945252352656967079L);
        entityBuilder.property("companyname", 9).id(4, 994063212499648715L);
        entityBuilder.property("saichescore", 8).id(5, 4532219916888420459L);
        entityBuilder.property("saiCheScoreLink", 9).id(6, 1761603416580789257L);
        entityBuilder.property("manhadun31score", 8).id(7, 6537517339171072073L);
        entityBuilder.property("manHaDun31ScoreLink", 9).id(8, 5351889024781168994L);
        entityBuilder.property("manhadun30score", 8).id(9, 821476262650093784L);
        entityBuilder.property("manHaDun30ScoreLink", 9).id(10, 2337494688748712839L);
        entityBuilder.property("bawanglongscore", 8).id(11, 8869818277226511933L);
        entityBuilder.property("baWangLongScoreLink", 9).id(12, 3668071493869650963L);
        entityBuilder.property("addUser", 9).id(13, 8782454874894595735L);
        entityBuilder.property("addtime", 9).id(14, 3415596015682121471L);
        entityBuilder.property("mobiletype", 9).id(15, 918675120692507302L);
        entityBuilder.property("mobilename", 9).id(16, 4305181418555562302L);
        entityBuilder.property("mobilecompany", 9).id(17, 5691763993427145085L);
        entityBuilder.property("sourceurl", 9).id(18, 1491533154309131994L);
        entityBuilder.entityDone();
    }

    /**
     * Registers NewComment, with thirty-six properties of mixed types: ints, strings, two booleans
     * and one string list. The long id with flag 129 is the key. titleid, revertid, userid and
     * ruserid are plain int columns, with no relation declared for them.
     */
    private static void buildEntityNewComment(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("NewComment");
        // Entity id 14. lastPropertyId 38 matches piclist, the last property declared.
        entityBuilder.id(14, 2692776675843520915L).lastPropertyId(38, 4599840810284188202L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7990118649035307426L).flags(129);
        entityBuilder.property("titleid", 5).id(2, 459248526379592035L);
        entityBuilder.property("revertid", 5).id(3, 7198241060065212136L);
        entityBuilder.property("userid", 5).id(4, 2728635422803822410L);
        entityBuilder.property("support", 5).id(5, 2681757840764272354L);
        entityBuilder.property("oppose", 5).id(6, 9202779692124197014L);
        entityBuilder.property("floor", 5).id(7, 7335453866165693166L);
        entityBuilder.property("content", 9).id(8, 6675561999972305365L);
        entityBuilder.property("postdate", 9).id(9, 3255612980028785953L);
        entityBuilder.property("ipadd", 9).id(10, 800880120127499543L);
        entityBuilder.property("ipaddcity", 9).id(11, 770834310727819983L);
        entityBuilder.property("cfrom", 9).id(12, 8634790522133809754L);
        entityBuilder.property("city", 9).id(13, 8713922677589255115L);
        entityBuilder.property("model", 9).id(14, 6863741503951491744L);
        entityBuilder.property("username", 9).id(15, 1450574450767436320L);
        entityBuilder.property("ausername", 9).id(16, 8156189546495926044L);
        entityBuilder.property("replycount", 5).id(17, 1074652945082758463L);
        entityBuilder.property("rcontent", 9).id(18, 3801049508919820590L);
        entityBuilder.property("rusername", 9).id(19, 4632009255054276991L);
        entityBuilder.property("rausername", 9).id(20, 4644345021399629192L);
        entityBuilder.property("userlevel", 9).id(21, 5916077849951582833L);
        // Type 1 is boolean. isVote and isOppote are the only booleans in this entity.
        entityBuilder.property("isVote", 1).id(22, 5938589414212005316L);
        entityBuilder.property("isOppote", 1).id(23, 6812056928077736116L);
        // itemType takes id 25, so id 24 appears nowhere in this entity. Because lastPropertyId is
        // already 38, the gap stays unused and new properties start at 39.
        entityBuilder.property("itemType", 5).id(25, 8479873532376626185L);
        entityBuilder.property("ripadd", 9).id(26, 7224302929055969286L);
        entityBuilder.property("ruserid", 5).id(27, 5354078043286289565L);
        entityBuilder.property("rpostdate", 9).id(28, 2949647050231137203L);
        // bwimg has id 31 but is declared before istop (29) and ispass (30). The builder takes ids
        // as given, so declaration order and id order need not match.
        entityBuilder.property("bwimg", 9).id(31, 6926055776265685725L);
        entityBuilder.property("istop", 5).id(29, 8431930953211451632L);
        entityBuilder.property("ispass", 5).id(30, 3184795456042995985L);
        entityBuilder.property("login_user_id", 5).id(32, 5088690859979140887L);
        // type jumps to id 34 after login_user_id at 32, so id 33 is unused in this entity.
        entityBuilder.property("type", 5).id(34, 3390373933910729039L);
        entityBuilder.property("simtitle", 9).id(35, 431701293723725439L);
        entityBuilder.property("rcount", 5).id(36, 7547768355539694662L);
        entityBuilder.property("revertcontent", 9).id(37, 436866712749909023L);
        // Type 30 is ObjectBox's string-vector type. piclist is the only property in the whole
        // class stored as a list rather than a single value.
        entityBuilder.property("piclist", 30).id(38, 4599840810284188202L);
        entityBuilder.entityDone();
    }

    /**
     * Registers NewsArticle, the widest entity, with eighty-three properties. Ids run up to 91,
     * and 45, 47, 60 to 63, 71 and 72 are absent. article_id is the key with flag 129.
     */
    private static void buildEntityNewsArticle(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("NewsArticle");
        // Entity id 9. lastPropertyId 91 matches livepic, the final property.
        entityBuilder.id(9, 1821301035540863502L).lastPropertyId(91, 6080419475391187418L);
        entityBuilder.flags(1);
        entityBuilder.property("article_id", 6).id(1, 7693210331805643457L).flags(129);
        entityBuilder.property("tid", 5).id(2, 3095650526474180734L);
        entityBuilder.property("cid", 5).id(3, 1401702979898299141L);
        entityBuilder.property("tag_id", 5).id(4, 8180311684563101770L);
        entityBuilder.property("title", 9).id(5, 5672173797767033566L);
        entityBuilder.property("title_long", 9).id(6, 8901465552594747903L);
        entityBuilder.property("summary", 9).id(7, 3899082964450259561L);
        entityBuilder.property("imgs", 9).id(8, 693983882063657254L);
        // TvTitlePic uses id 55 but sits between imgs (8) and flag (9). Ids are fixed per property
        // and do not follow position.
        entityBuilder.property("TvTitlePic", 9).id(55, 1962759443951324987L);
        entityBuilder.property("flag", 5).id(9, 5233273075742472378L);
        entityBuilder.property("showtype", 5).id(10, 5050283709004237958L);
        entityBuilder.property("article_type", 5).id(11, 969470052467767840L);
        // ban_review takes id 13 right after article_type at 11. Id 12 belongs to source, which is
        // declared further down after author.
        entityBuilder.property("ban_review", 5).id(13, 7557521281152563353L);
        entityBuilder.property("display_title", 9).id(14, 8477411591772681869L);
        entityBuilder.property("share_url", 9).id(15, 5052536234699476738L);
        entityBuilder.property("source_url", 9).id(16, 5018970510428158536L);
        entityBuilder.property("article_url", 9).id(17, 7287553685143824164L);
        entityBuilder.property("review_count", 5).id(18, 8202383559943667719L);
        entityBuilder.property("digg_count", 5).id(19, 1732082812358948439L);
        entityBuilder.property("bury_count", 5).id(20, 3704297740779628277L);
        entityBuilder.property("is_digg", 5).id(21, 4778066876453871279L);
        entityBuilder.property("is_share", 5).id(86, 8931875127560147256L);
        entityBuilder.property("is_comment", 5).id(87, 4496621576526941304L);
        entityBuilder.property("is_bury", 5).id(22, 7431036018308447319L);
        entityBuilder.property("is_repin", 5).id(23, 7192141163535835469L);
        entityBuilder.property("content", 9).id(24, 5273601771561890414L);
        // Times are stored inconsistently. pub_time, edit_time, show_time, tamp_time, pub_time_ms
        // and fabuhui_start_ts are longs, while translate_time and fabuhui_start are strings.
        entityBuilder.property("pub_time", 6).id(25, 8453082185975432464L);
        entityBuilder.property("translate_time", 9).id(54, 5591072099718335450L);
        entityBuilder.property("edit_time", 6).id(26, 4342156717518149317L);
        entityBuilder.property("show_time", 6).id(27, 2199953780098009906L);
        entityBuilder.property("tamp_time", 6).id(28, 6467395815270898335L);
        entityBuilder.property("level", 5).id(29, 7367821870221734610L);
        entityBuilder.property("preload", 5).id(30, 8878818990625217122L);
        entityBuilder.property("isdel", 5).id(31, 2627345059859427362L);
        entityBuilder.property("ispass", 5).id(32, 4341433213756606111L);
        entityBuilder.property("isRead", 5).id(33, 2153082799457737260L);
        entityBuilder.property("related", 9).id(34, 3249071610708379691L);
        entityBuilder.property("sitetype_id", 5).id(35, 4125567183280661867L);
        entityBuilder.property("rule_id", 5).id(36, 821132764177224417L);
        entityBuilder.property("rule_md5", 9).id(37, 937558450722496884L);
        entityBuilder.property("editor", 9).id(38, 5793863022072180175L);
        entityBuilder.property("piccount", 5).id(39, 7349181498527890144L);
        entityBuilder.property("islive", 5).id(40, 6271383615272142844L);
        entityBuilder.property("isTop", 5).id(41, 1664868600704030382L);
        entityBuilder.property("value", 5).id(42, 2979369624544515831L);
        entityBuilder.property("browsid", 5).id(43, 8920460300748571878L);
        entityBuilder.property("itemType", 5).id(44, 2808925348680013726L);
        // AdId takes id 46 and author takes 48, so ids 45 and 47 are unused here.
        entityBuilder.property("AdId", 9).id(46, 496269404505285887L);
        entityBuilder.property("author", 9).id(48, 3446369940279906719L);
        entityBuilder.property("source", 9).id(12, 4762184938656161066L);
        entityBuilder.property("logo", 9).id(49, 794290131065150661L);
        entityBuilder.property("dutyeditor", 9).id(50, 7064744585866996811L);
        entityBuilder.property("userid", 5).id(51, 4700369497070094693L);
        entityBuilder.property("minid", 5).id(52, 6096431648570860992L);
        entityBuilder.property("count_url", 9).id(53, 7157525364271751981L);
        entityBuilder.property("fabuhui_start", 9).id(56, 6012478482219802927L);
        entityBuilder.property("hits_count", 5).id(57, 3798351430152202049L);
        entityBuilder.property("hits_count_v2", 5).id(85, 3426234356728048343L);
        entityBuilder.property("sharecount", 5).id(58, 5551135541120458717L);
        entityBuilder.property("collectcount", 5).id(59, 27316105008062135L);
        // article_marketid jumps to id 64 after collectcount at 59, leaving 60 to 63 unused.
        entityBuilder.property("article_marketid", 5).id(64, 2257362038096530455L);
        // ispicture, isvideo and Usersubmiss are booleans (type 1). The is_ columns such as
        // is_digg and is_bury are ints (type 5).
        entityBuilder.property("ispicture", 1).id(65, 3583558987010613656L);
        entityBuilder.property("isvideo", 1).id(68, 6598845924959343438L);
        entityBuilder.property("imglist", 9).id(66, 8049512211543130124L);
        entityBuilder.property("article_videourl", 9).id(67, 7475457179395262160L);
        entityBuilder.property("article_tags", 9).id(69, 6384481417048085051L);
        entityBuilder.property("article_simcontent", 9).id(70, 5074697059032578348L);
        // author_id jumps to id 73 after article_simcontent at 70, so 71 and 72 are unused.
        entityBuilder.property("author_id", 5).id(73, 2854005240286290760L);
        entityBuilder.property("Usersubmiss", 1).id(74, 5334439999812809037L);
        entityBuilder.property("realpricestr", 9).id(75, 5175173310204460095L);
        entityBuilder.property("url", 9).id(76, 3663257386831383216L);
        entityBuilder.property("salesnumstr", 9).id(77, 6994514806466723771L);
        entityBuilder.property("nowpricestr", 9).id(78, 3544842194291319749L);
        entityBuilder.property("article_tagids", 9).id(79, 3083303340785256804L);
        entityBuilder.property("isnormal", 5).id(80, 8165101186735789398L);
        // pub_time_ms (82) is declared before buyurl (81). The ids stay as given regardless of
        // order.
        entityBuilder.property("pub_time_ms", 6).id(82, 7724361946316974382L);
        entityBuilder.property("buyurl", 9).id(81, 5627019162541915762L);
        entityBuilder.property("mydrivers_anchor_ids", 9).id(83, 6719117791201540163L);
        entityBuilder.property("mydrivers_anchor_titles", 9).id(84, 6012389449068904582L);
        entityBuilder.property("fabuhui_start_ts", 6).id(89, 194973531980638699L);
        entityBuilder.property("tagType", 5).id(88, 6066394652221270382L);
        entityBuilder.property("isliveyuyue", 5).id(90, 7131051457226686977L);
        entityBuilder.property("livepic", 9).id(91, 6080419475391187418L);
        entityBuilder.entityDone();
    }

    /**
     * Registers NewsContribution with six contiguous properties. Its long id carries only flag 1,
     * not 129. Unlike the self-assignable keys elsewhere in this class, its ids are expected to
     * come from the store.
     */
    private static void buildEntityNewsContribution(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("NewsContribution");
        // Entity id 17. lastPropertyId 6 matches tagstrname.
        entityBuilder.id(17, 7254894169065740829L).lastPropertyId(6, 1511659300113573544L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 563168309531108828L).flags(1);
        entityBuilder.property("title", 9).id(2, 8418017820659993950L);
        entityBuilder.property("top_pic", 9).id(3, 558889482233449044L);
        entityBuilder.property("content", 9).id(4, 30997500705045851L);
        entityBuilder.property("tagstr", 9).id(5, 5592135770887354574L);
        entityBuilder.property("tagstrname", 9).id(6, 1511659300113573544L);
        entityBuilder.entityDone();
    }

    /**
     * Registers PhoneTakePhoto with thirty-two properties. top_id with flag 1 is the key, and the
     * lowercase id is an int column. Most scores are ints, and productname, logo, publishtime,
     * companyname, adduser and addtime are strings.
     */
    private static void buildEntityPhoneTakePhoto(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PhoneTakePhoto");
        // Entity id 11. lastPropertyId 40 matches wideangle, the last property. Ids 4, 6, 10, 16,
        // 20, 22, 23 and 25 are absent, which accounts for 40 minus 8 equalling 32 properties.
        entityBuilder.id(11, 4758633116931061957L).lastPropertyId(40, 7690918325413092220L);
        entityBuilder.flags(1);
        entityBuilder.property("top_id", 6).id(1, 5854926157741936482L).flags(1);
        entityBuilder.property("id", 5).id(2, 2403905173176613676L);
        entityBuilder.property("totalscore", 5).id(3, 6038257199053548402L);
        // photototalscore uses id 27 and sits among low ids, as do color (28), pseudolike (29),
        // videocolor (30), videopseudolike (31) and others further down.
        entityBuilder.property("photototalscore", 5).id(27, 7607048272801049620L);
        entityBuilder.property("exposurecontrast", 5).id(5, 3266916005459584817L);
        entityBuilder.property("color", 5).id(28, 8845306043787533251L);
        entityBuilder.property("autofocus", 5).id(7, 7174184421835889243L);
        entityBuilder.property("texture", 5).id(8, 5508679907193554366L);
        entityBuilder.property("noise", 5).id(9, 1063526479784528038L);
        entityBuilder.property("pseudolike", 5).id(29, 6927927072339559018L);
        entityBuilder.property("theflash", 5).id(11, 7965183856096079524L);
        entityBuilder.property("zoom", 5).id(12, 2990162205651148199L);
        entityBuilder.property("bokeh", 5).id(13, 5571608063823687330L);
        entityBuilder.property("videototalscore", 5).id(14, 7909633886336383541L);
        entityBuilder.property("videoautofocus", 5).id(15, 5659366500493055628L);
        entityBuilder.property("videocolor", 5).id(30, 4210728976161790223L);
        entityBuilder.property("videoexposurecontrast", 5).id(17, 2512155230154408390L);
        entityBuilder.property("videotexture", 5).id(18, 4317539173113506241L);
        entityBuilder.property("videonoise", 5).id(19, 3603136727179673871L);
        entityBuilder.property("videopseudolike", 5).id(31, 8996700295495749776L);
        entityBuilder.property("stabilization", 5).id(21, 1695602999447905294L);
        entityBuilder.property("productname", 9).id(32, 8088414448479589047L);
        entityBuilder.property("logo", 9).id(24, 7133527905749419985L);
        entityBuilder.property("publishtime", 9).id(33, 6914270419027129426L);
        entityBuilder.property("camera", 5).id(26, 5821805091811549361L);
        entityBuilder.property("companyname", 9).id(34, 7708239334466761364L);
        entityBuilder.property("antishake", 5).id(35, 5333811365372555510L);
        entityBuilder.property("companyid", 5).id(36, 410913150675931730L);
        entityBuilder.property("productid", 5).id(37, 3347994621174018783L);
        entityBuilder.property("adduser", 9).id(38, 4117083808804921449L);
        entityBuilder.property("addtime", 9).id(39, 5495475326510716924L);
        entityBuilder.property("wideangle", 5).id(40, 7690918325413092220L);
        entityBuilder.entityDone();
    }

    /**
     * Registers QuickNews with twenty-four properties. article_id is the key with flag 129. Ids 12
     * and 18 are absent.
     */
    private static void buildEntityQuickNews(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("QuickNews");
        // Entity id 26. lastPropertyId 26 matches is_goodnums, which has the highest id even
        // though it is declared before properties numbered 19 to 25.
        entityBuilder.id(26, 1349965550643136852L).lastPropertyId(26, 5843279472274871704L);
        entityBuilder.flags(1);
        entityBuilder.property("article_id", 6).id(1, 2035704794319995240L).flags(129);
        entityBuilder.property("AItitle", 9).id(2, 7634943519346727875L);
        entityBuilder.property("title", 9).id(24, 7717985344635360928L);
        entityBuilder.property("addtime", 9).id(3, 2368188151494466894L);
        entityBuilder.property("aicontent", 9).id(4, 8509655860729318616L);
        entityBuilder.property("posttime", 9).id(5, 727696196134023592L);
        entityBuilder.property("nokkj", 5).id(6, 5793967624340783153L);
        // source here is an int (type 5), with sourceName carrying text. ArticleContentData and
        // NewsArticle declare their source property as a string.
        entityBuilder.property("source", 5).id(7, 2304451970839985802L);
        entityBuilder.property("sourceName", 9).id(8, 776683574859871874L);
        entityBuilder.property("PageUrl", 9).id(9, 1279755572118026907L);
        entityBuilder.property("ispass", 5).id(10, 902378604288799318L);
        entityBuilder.property("review_count", 5).id(11, 7124764057654589948L);
        entityBuilder.property("bury_count", 5).id(13, 5035251133780128287L);
        entityBuilder.property("goodnums", 5).id(14, 6105633048896293186L);
        entityBuilder.property("collectcount", 5).id(15, 6622909351434083356L);
        entityBuilder.property("recount", 5).id(16, 237266997469187193L);
        entityBuilder.property("sharecount", 5).id(17, 9033433121763669798L);
        entityBuilder.property("is_goodnums", 5).id(26, 5843279472274871704L);
        entityBuilder.property("is_bury", 5).id(19, 388246870633906299L);
        entityBuilder.property("is_comment", 5).id(20, 6756493916052183511L);
        entityBuilder.property("is_repin", 5).id(21, 2558194909612629773L);
        entityBuilder.property("is_share", 5).id(22, 1099246893477455182L);
        // pub_time is a long, while addtime and posttime in this entity are strings.
        entityBuilder.property("pub_time", 6).id(23, 932107979378224934L);
        entityBuilder.property("isRead", 5).id(25, 5151959109685414072L);
        entityBuilder.entityDone();
    }

    /**
     * Registers TestData with five contiguous properties. The long id has flag 1 as the key, and
     * all other columns are strings.
     */
    private static void buildEntityTestData(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TestData");
        entityBuilder.id(20, 2624021418486326260L).lastPropertyId(5, 1388654112449203777L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4806382252487447371L).flags(1);
        entityBuilder.property("title", 9).id(2, 2780614797852100319L);
        entityBuilder.property("tag", 9).id(3, 7342089880533421092L);
        entityBuilder.property("pic", 9).id(4, 4498595921520470411L);
        entityBuilder.property("url", 9).id(5, 1388654112449203777L);
        entityBuilder.entityDone();
    }

    /**
     * Registers TopRankCacheData with thirteen contiguous properties, keyed by a long id with flag
     * 129.
     */
    private static void buildEntityTopRankCacheData(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TopRankCacheData");
        // Local id 28 and its uid are the same pair that getModel passes to lastEntityId, so this
        // is the highest-numbered entity in the model.
        entityBuilder.id(28, 7015278574428613929L).lastPropertyId(13, 8254412041573518962L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8920347619052052070L).flags(129);
        entityBuilder.property("cid", 5).id(2, 4973130035744063020L);
        entityBuilder.property("sortname", 9).id(3, 131890658802143815L);
        entityBuilder.property("option", 9).id(4, 4941947167452334943L);
        entityBuilder.property("time", 9).id(5, 217627222738146743L);
        entityBuilder.property("strtime", 9).id(6, 6839361692050671271L);
        entityBuilder.property("datafrom", 9).id(7, 4773426069201867879L);
        entityBuilder.property("topUrl", 9).id(8, 8766980335621838808L);
        entityBuilder.property("desc", 9).id(9, 984289910786229700L);
        entityBuilder.property("unit", 9).id(10, 6132089115296297539L);
        // dataList and columnList are declared as single strings (type 9), not the string-vector
        // type used by NewComment's piclist.
        entityBuilder.property("dataList", 9).id(11, 5809872036278156796L);
        entityBuilder.property("columnList", 9).id(12, 4927396091855736262L);
        // cacheTime is a long, the only numeric value here besides the key and cid.
        entityBuilder.property("cacheTime", 6).id(13, 8254412041573518962L);
        entityBuilder.entityDone();
    }

    /**
     * Registers UserCount with seven properties: the long key user_id with flag 129, four strings
     * and two booleans.
     */
    private static void buildEntityUserCount(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserCount");
        // lastPropertyId is 25, but its uid matches none of the listed properties and the highest
        // listed id is 23. Ids 3 to 14, 17 to 20, 24 and 25 are unused, and a new property would
        // take 26.
        entityBuilder.id(21, 1397799969042931697L).lastPropertyId(25, 2288570223064457315L);
        entityBuilder.flags(1);
        entityBuilder.property("user_id", 6).id(1, 3320574932867158768L).flags(129);
        entityBuilder.property("user_account", 9).id(22, 5827407586535041210L);
        entityBuilder.property("user_token", 9).id(23, 5998968557561547585L);
        entityBuilder.property("user_Name", 9).id(2, 723223856192018910L);
        entityBuilder.property("user_phone_number", 9).id(21, 1089056514136215528L);
        // isChecked and isCheckedUserCount are booleans (type 1).
        entityBuilder.property("isChecked", 1).id(15, 8474906202779775935L);
        entityBuilder.property("isCheckedUserCount", 1).id(16, 8777596998839721237L);
        entityBuilder.entityDone();
    }

    /**
     * Returns a configured but unbuilt BoxStoreBuilder, so the caller can add its own settings
     * before building the store. Each of the seventeen entities added in getModel has a matching
     * entity() registration here, in the same order. Adding an entity requires both a buildEntity
     * call there and a registration here.
     */
    public static BoxStoreBuilder builder() {
        // getModel runs on every call, so the model bytes are rebuilt from scratch each time a
        // builder is requested.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(AllscoreDeskCpu_.__INSTANCE);
        builder.entity(ArticleContentData_.__INSTANCE);
        builder.entity(ComputerGraphicscard_.__INSTANCE);
        builder.entity(ComputerGraphicscardGame_.__INSTANCE);
        builder.entity(DeskCpu_.__INSTANCE);
        builder.entity(ExposeNews_.__INSTANCE);
        builder.entity(Mobilecpu_antutu_.__INSTANCE);
        builder.entity(Mobilecpu_geekbench_.__INSTANCE);
        builder.entity(Mobilecpu_gfxbench_.__INSTANCE);
        builder.entity(NewComment_.__INSTANCE);
        builder.entity(NewsArticle_.__INSTANCE);
        builder.entity(NewsContribution_.__INSTANCE);
        builder.entity(PhoneTakePhoto_.__INSTANCE);
        builder.entity(QuickNews_.__INSTANCE);
        builder.entity(TestData_.__INSTANCE);
        builder.entity(TopRankCacheData_.__INSTANCE);
        builder.entity(UserCount_.__INSTANCE);
        return builder;
    }

    /**
     * Builds the full schema in one pass. It first sets the model-wide last ids, then calls each
     * entity builder on the same ModelBuilder, then serializes the result to bytes for the
     * BoxStoreBuilder constructor.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // 28 and its uid match TopRankCacheData, the highest entity id in use, so a new entity
        // would take id 29.
        modelBuilder.lastEntityId(28, 7015278574428613929L);
        // None of the entity builders below declares an index or a relation, and these two calls
        // record the model-wide last ids for both.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        // Each buildEntity method closes its entity with entityDone before returning, so the next
        // call can open a fresh entity on the same builder.
        buildEntityAllscoreDeskCpu(modelBuilder);
        buildEntityArticleContentData(modelBuilder);
        buildEntityComputerGraphicscard(modelBuilder);
        buildEntityComputerGraphicscardGame(modelBuilder);
        buildEntityDeskCpu(modelBuilder);
        buildEntityExposeNews(modelBuilder);
        buildEntityMobilecpu_antutu(modelBuilder);
        buildEntityMobilecpu_geekbench(modelBuilder);
        buildEntityMobilecpu_gfxbench(modelBuilder);
        buildEntityNewComment(modelBuilder);
        buildEntityNewsArticle(modelBuilder);
        buildEntityNewsContribution(modelBuilder);
        buildEntityPhoneTakePhoto(modelBuilder);
        buildEntityQuickNews(modelBuilder);
        buildEntityTestData(modelBuilder);
        buildEntityTopRankCacheData(modelBuilder);
        buildEntityUserCount(modelBuilder);
        // Serializes the finished model to the byte array that builder() passes to the
        // BoxStoreBuilder constructor.
        return modelBuilder.build();
    }
}
