/*
 * Drives the SwordSkillsPlus plug-in end to end through StandInServer. Each test loads the
 * compiled classes into a fresh server under a JUnit temp folder, joins a player named Steve
 * holding an iron sword, and feeds the server text commands such as clicks, drops, sneaks,
 * teleports and ticks. The play and cast helpers turn those commands into skill bindings and input
 * sequences, and config rewrites plugins/SwordSkillsPlus/config.yml between casts. The assertions
 * read back health, attributes, velocities, titles, action bars, boss bars and chat. A few tests
 * call the plug-in's managers and Utils directly to check mana units, cooldown ticks, knock-back
 * and offsets.
 */
package me.talnovo.swordskillsplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import me.talnovo.swordskillsplus.listeners.QuitEvent;
import me.talnovo.swordskillsplus.managers.CooldownManager;
import me.talnovo.swordskillsplus.managers.ManaManager;

import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.potion.PotionEffect;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Each test starts a stand-in server that loads the plug-in from target/classes, as from its jar. */
class SwordSkillsPlusTest {
    /**
     * JUnit gives each test a new temporary folder as the server's root, so config files written
     * by one test never carry over to the next.
     */
    @TempDir
    File folder;
    StandInServer server;
    SwordSkillsPlus plugin;
    Player steve;

    @BeforeEach
    void start() throws Exception {
        // preventFallDamage is a static set that outlives each server, so an entry added by
        // listedEntitiesTakeNoFallDamage would otherwise leak into later tests.
        QuitEvent.preventFallDamage.clear();
        server = new StandInServer(folder);
        // Loading from target/classes means the plug-in must be compiled first; the cast to
        // SwordSkillsPlus gives the tests its managers.
        plugin = (SwordSkillsPlus) server.load(new File("target/classes"));
        steve = server.join("Steve");
        // Every test begins with an iron sword in Steve's main hand, the item AddSkill writes its
        // keys onto; the tests take Steve to start at the origin facing +z.
        server.run("hold Steve IRON_SWORD");
    }

    /**
     * Runs each line as a server command in the given order; order matters because an input
     * sequence is built from consecutive clicks, drops and sneaks.
     */
    void play(String... lines) {
        for (String line : lines)
            server.run(line);
    }

    /** Binds the skill to R.R.L on the held item and casts it. */
    void cast(String skill) {
        play("Steve /AddSkill " + skill + " R.R.L", "right Steve", "right Steve", "left Steve");
    }

    /**
     * Replaces the file's whole contents rather than merging; the tests expect the next cast to
     * read it without any reload command.
     */
    void config(String yaml) throws IOException {
        Files.writeString(new File(folder, "plugins/SwordSkillsPlus/config.yml").toPath(), yaml);
    }

    /**
     * Yaw and pitch are 0, and the cow's 20 health is the baseline the damage assertions count
     * down from, e.g. 20 to 15 for one hit of 5.
     */
    LivingEntity cow(double x, double y, double z) {
        return (LivingEntity) server.world.spawnEntity(new Location(server.world, x, y, z, 0, 0), EntityType.COW);
    }

    /**
     * Returns the value with modifiers applied, so a skill's bonus shows up as base plus bonus,
     * e.g. armor 0 + 15.
     */
    static double value(LivingEntity entity, Attribute attribute) {
        return entity.getAttribute(attribute).getValue();
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list, so a message that never arrived fails the
     * test at once.
     */
    static String last(List<String> shown) {
        return shown.get(shown.size() - 1);
    }

    /**
     * Rounds to three decimals so trigonometric results such as cos 90° (about 6e-17, not 0)
     * compare equal to plain numbers.
     */
    static double round(double value) {
        return Math.round(value * 1000) / 1000.0;
    }

    /**
     * Builds the expected action bar: 15 spaces, blue ▓ for each filled unit, grey ▓ for the rest,
     * 15 spaces. For 7 units that is §9, 7 ▓, §7, 13 ▓; at 20 units the grey code is left out
     * because nothing grey follows.
     */
    static String manaBar(int blueUnits) {
        String spaces = " ".repeat(15);
        return spaces + "§9" + "▓".repeat(blueUnits) + (blueUnits < 20 ? "§7" : "") + "▓".repeat(20 - blueUnits) + spaces;
    }

    @Test
    void addSkillBindsTheSkillToTheHeldItemAndRefusesMistakes() {
        // Loading alone must create the config file in the plug-in's data folder.
        assertTrue(new File(folder, "plugins/SwordSkillsPlus/config.yml").isFile());
        play("Steve /AddSkill Linear R.R.L");
        assertEquals("§aSuccessfully added the Linear skill to the item (for input R.R.L)", last(steve.messages));
        PersistentDataContainer data = steve.getInventory().getItemInMainHand().getItemMeta().getPersistentDataContainer();
        // The key is the input lowercased and namespaced by the plug-in, and its STRING value is
        // the skill name.
        assertEquals("Linear", data.get(new NamespacedKey(plugin, "r.r.l"), PersistentDataType.STRING));

        play("console /AddSkill Linear R.R.L");
        // The console gets exactly this one line and nothing is bound.
        assertEquals(List.of("You have to be a player to execute this command"), server.consoleMessages);
        play("Steve /addskill Nothing R", "Steve /AddSkill Linear");
        // An unknown skill and a missing input both fall back to the usage text with the label as
        // typed, which is why the two lines differ only in case; index 0 is still the earlier
        // success message.
        assertEquals(List.of("/addskill <skill> <input, such as R.R.L>", "/AddSkill <skill> <input, such as R.R.L>"),
                steve.messages.subList(1, 3));
        // With nothing in hand the command refuses instead of binding.
        play("hold Steve AIR", "Steve /AddSkill Linear R");
        assertEquals("§cSeems like you can't add a skill to this item!", last(steve.messages));
    }

    @Test
    void tabCompletionOffersSkillsThenPlayers() {
        // Matching ignores case: li completes to Linear.
        assertEquals(List.of("Linear"), server.tabComplete(steve, "AddSkill li"));
        // The second word is completed from the online players' names.
        assertEquals(List.of("Steve"), server.tabComplete(steve, "AddSkill Linear st"));
    }

    @Test
    void inputSequencesCastTheBoundSkill() throws IOException {
        // Zero mana and zero cooldown let Manifest be cast again and again, so each cast adds 15
        // armor and the running total counts the casts.
        config("Manifest:\n  Mana: 0\n  Cooldown: 0\n");
        play("Steve /AddSkill Manifest R.R.L", "Steve /AddSkill Manifest R.Q", "Steve /AddSkill Manifest S.S");
        // A left click that starts a sequence records nothing; each right click fires for both hands.
        play("left Steve", "right Steve", "right Steve", "left Steve");
        // 15 means exactly one cast: the opening left click did not push R.R.L out of place.
        assertEquals(15, value(steve, Attribute.GENERIC_ARMOR));
        // The title lists the recorded inputs in order.
        assertEquals("§0 §eR§7, §eR§7, §eL", last(steve.titles));
        // A drop that completes a sequence is cancelled.
        play("right Steve", "drop Steve");
        assertEquals(30, value(steve, Attribute.GENERIC_ARMOR));
        assertEquals("IRON_SWORD", steve.getInventory().getItemInMainHand().getType());
        // Releasing sneak records nothing.
        play("sneak Steve", "sneak Steve");
        assertEquals(45, value(steve, Attribute.GENERIC_ARMOR));
        // A fourth input starts a new sequence.
        play("right Steve", "right Steve", "right Steve", "right Steve", "right Steve", "left Steve");
        assertEquals(60, value(steve, Attribute.GENERIC_ARMOR));
        // A drop that completes nothing drops the item.
        play("drop Steve");
        assertEquals("AIR", steve.getInventory().getItemInMainHand().getType());
        // The dropped sword appears as an Item entity in the world.
        assertTrue(server.world.getEntities().stream().anyMatch(entity -> entity instanceof Item));
        // Still 60, so the plain drop cast nothing.
        assertEquals(60, value(steve, Attribute.GENERIC_ARMOR));
    }

    @Test
    void manaIsPaidRegeneratedAndShown() throws IOException {
        LivingEntity cow = cow(0, 0, 1.5);
        // Join filled the mana to 20, which the cast takes; regeneration adds 1 on the first tick.
        cast("Horizontal");
        // One hit of 5 takes the cow from 20 to 15.
        assertEquals(15, cow.getHealth());
        server.tick(1);
        // Regeneration lands on ticks 1, 21, 41 and so on, so the bar stays at 1 unit through tick
        // 20 and reaches 2 only on tick 21.
        assertEquals(manaBar(1), steve.actionBar);
        server.tick(19);
        assertEquals(manaBar(1), steve.actionBar);
        server.tick(1);
        assertEquals(manaBar(2), steve.actionBar);
        // Regeneration stops at the maximum of 20, so a cost of 21 is refused.
        server.tick(400);
        assertEquals(manaBar(20), steve.actionBar);
        config("Horizontal:\n  Mana: 21\n");
        play("right Steve", "right Steve", "left Steve");
        assertEquals("§cYou don't have enough mana to do this!", last(steve.messages));
        // The refused cast dealt no damage.
        assertEquals(15, cow.getHealth());
        // The refused cast left no cooldown.
        config("Horizontal:\n  Mana: 20\n");
        play("right Steve", "right Steve", "left Steve");
        // A cost of exactly 20 against 20 mana passes, and the second hit brings the cow to 10.
        assertEquals(10, cow.getHealth());
    }

    @Test
    void cooldownRefusesUntilItsTicksHavePassed() throws IOException {
        config("Horizontal:\n  Mana: 0\n");
        LivingEntity cow = cow(0, 0, 1.5);
        // A second player online doesn't speed the cooldown up.
        play("join Alex", "tp Alex 20 0 0");
        cast("Horizontal");
        play("right Steve", "right Steve", "left Steve");
        // The default cooldown is 20 ticks, shown in seconds as ticks / 20: 20 ticks gives 1.0,
        // and 10 ticks later 0.5.
        assertEquals("§cThis skill is in cooldown for 1.0 more seconds!", last(steve.messages));
        server.tick(10);
        play("right Steve", "right Steve", "left Steve");
        assertEquals("§cThis skill is in cooldown for 0.5 more seconds!", last(steve.messages));
        server.tick(10);
        play("right Steve", "right Steve", "left Steve");
        // After the full 20 ticks the cast goes through and the cow drops from 15 to 10.
        assertEquals(10, cow.getHealth());
    }

    @Test
    void configValuesTakeEffectOnTheNextCast() throws IOException {
        LivingEntity cow = cow(0, 0, 1.5);
        cast("Horizontal");
        assertEquals(15, cow.getHealth());
        play("right Steve", "right Steve", "left Steve");
        assertEquals("§cThis skill is in cooldown for 1.0 more seconds!", last(steve.messages));
        server.tick(1);
        assertEquals(manaBar(1), steve.actionBar);
        // Twenty ticks after the cast only the tick-1 regeneration has landed, so mana is exactly
        // 1, matching the new cost of 1, and the 20-tick cooldown has just run out.
        server.tick(19);
        config("Horizontal:\n  Mana: 1\n  Cooldown: 40\n  Damage: 7.5\n");
        play("right Steve", "right Steve", "left Steve");
        // The new Damage of 7.5 takes the cow from 15 to 7.5.
        assertEquals(7.5, cow.getHealth());
        play("right Steve", "right Steve", "left Steve");
        // A Cooldown of 40 ticks shows as 2.0 seconds.
        assertEquals("§cThis skill is in cooldown for 2.0 more seconds!", last(steve.messages));
    }

    @Test
    void quittingRemovesRageAndManifestModifiers() throws IOException {
        // Both costs are 0 so two casts back to back don't run out of mana.
        config("Rage:\n  Mana: 0\nManifest:\n  Mana: 0\n");
        cast("Rage");
        // Manifest is bound to R.R.S so it doesn't overwrite Rage on R.R.L.
        play("Steve /AddSkill Manifest R.R.S", "right Steve", "right Steve", "sneak Steve");
        assertEquals(30, value(steve, Attribute.GENERIC_MAX_HEALTH));
        assertEquals(15, value(steve, Attribute.GENERIC_ARMOR));
        // Quitting must strip both bonuses: max health back to its base 20 and armor back to 0.
        play("quit Steve");
        assertEquals(20, value(steve, Attribute.GENERIC_MAX_HEALTH));
        assertEquals(0, value(steve, Attribute.GENERIC_ARMOR));
    }

    @Test
    void listedEntitiesTakeNoFallDamage() {
        LivingEntity cow = cow(2, 10, 0);
        // Adding the UUID directly lists Steve without casting any skill.
        QuitEvent.preventFallDamage.add(steve.getUniqueId());
        // Both fall 10 blocks, and the ticks let them land.
        play("tp Steve 0 10 0", "tick 40");
        assertEquals(20, steve.getHealth());
        // The unlisted cow, dropped from the same height, does lose about 7 health.
        assertEquals(13, cow.getHealth(), 0.01);
        // Damage from a mob still lands, so the list only blocks fall damage.
        steve.damage(2, cow);
        assertEquals(18, steve.getHealth());
    }

    @Test
    void linearDashesHitsAndKnocksBack() {
        LivingEntity cow = cow(0, 0, 1);
        cast("Linear");
        server.tick(1);
        // The dash carries Steve past z = 3 within one tick.
        assertTrue(steve.getLocation().getZ() > 3);
        assertEquals(15, cow.getHealth());
        // The knock-back pushes the cow along +z, away from Steve.
        assertTrue(cow.getVelocity().getZ() > 0.5);
    }

    @Test
    void avalancheSlamsARingThenStunsItsCaster() {
        LivingEntity cow = cow(0, 0, 2);
        cast("Avalanche");
        server.tick(2);
        // The cow 2 blocks away is inside the ring.
        assertEquals(15, cow.getHealth());
        // Backlash drives movement speed below zero, freezing Steve, and shows a boss bar.
        assertTrue(value(steve, Attribute.GENERIC_MOVEMENT_SPEED) < 0);
        assertEquals("§cBacklash", steve.bossBars.get(0).getTitle());
        server.tick(20);
        // After 20 more ticks speed is back to its base 0.1 and the bar is gone.
        assertEquals(0.1, value(steve, Attribute.GENERIC_MOVEMENT_SPEED), 1e-9);
        assertTrue(steve.bossBars.isEmpty());
    }

    @Test
    void horizontalSweepsInFront() {
        LivingEntity front = cow(0, 0, 1.5);
        LivingEntity behind = cow(0, 0, -2);
        cast("Horizontal");
        // The cow 1.5 ahead is hit; the one 2 behind is not.
        assertEquals(15, front.getHealth());
        assertEquals(20, behind.getHealth());
    }

    @Test
    void slantHitsAlongItsBeamAndStunsItsCaster() {
        // The cow sits ahead and to the side at (-1, 0, 2), on the beam's path.
        LivingEntity cow = cow(-1, 0, 2);
        cast("Slant");
        assertEquals(15, cow.getHealth());
        assertTrue(value(steve, Attribute.GENERIC_MOVEMENT_SPEED) < 0);
        assertEquals("§cBacklash", steve.bossBars.get(0).getTitle());
    }

    @Test
    void fellCrescentChargesDashesAndStrikesAnArc() {
        LivingEntity cow = cow(0, 0, 11);
        cast("FellCrescent");
        // For the first 11 ticks Steve stays put under a Charging bar.
        server.tick(11);
        assertEquals("§cCharging...", steve.bossBars.get(0).getTitle());
        assertEquals(0, steve.getLocation().getZ());
        server.tick(1);
        // On tick 12 he dashes past z = 3, but the cow at z = 11 is not hit yet.
        assertTrue(steve.getLocation().getZ() > 3);
        assertEquals(20, cow.getHealth());
        server.tick(5);
        // The arc lands 5 ticks after the dash.
        assertEquals(15, cow.getHealth());
    }

    @Test
    void tsujikazeChargesThenHitsAlongALineFor101Ticks() {
        LivingEntity cow = cow(0, 0, 5);
        cast("Tsujikaze");
        // After 19 ticks the charge is still showing and nothing is hit; the first hit comes on
        // tick 20 and takes 8.6.
        server.tick(19);
        assertEquals("§cCharging...", steve.bossBars.get(0).getTitle());
        assertEquals(20, cow.getHealth());
        server.tick(1);
        assertEquals(11.4, cow.getHealth(), 0.01);
        server.tick(99);
        // A cow spawned behind Steve after tick 119 is still hit on tick 120, the 101st tick
        // counting from tick 20, for 2.6.
        LivingEntity last = cow(0, 0, -5);
        server.tick(1);
        assertEquals(17.4, last.getHealth(), 0.01);
        LivingEntity late = cow(0, 0, -5);
        server.tick(1);
        // A cow spawned after tick 120 takes nothing, so the line has ended.
        assertEquals(20, late.getHealth());
    }

    @Test
    void flashingPenetratorNeedsSpeedThenStrikesItsTargetAndReturns() {
        LivingEntity cow = cow(0, 0, 8);
        cast("FlashingPenetrator");
        // Standing still, the cast is refused with this message.
        assertEquals("§cYou need to move FAST to cast this spell!", last(steve.messages));
        // move gives Steve a velocity, after which the same inputs cast; 20 ticks later he has
        // struck the cow at z = 8 and is back at z = 0 under Backlash.
        play("move Steve 0 0 1", "right Steve", "right Steve", "left Steve", "tick 20");
        assertEquals(15, cow.getHealth());
        assertEquals(0, steve.getLocation().getZ(), 0.01);
        assertEquals("§cBacklash", steve.bossBars.get(0).getTitle());
    }

    @Test
    void flashingPenetratorWithNothingInSightReturnsToTheCastPoint() {
        // Starting at (3, 0, 4) lets the cast point be told apart from the spawn point.
        play("tp Steve 3 0 4", "move Steve 0 0 1");
        cast("FlashingPenetrator");
        server.tick(8);
        // With no target he travels past z = 8 within 8 ticks.
        assertTrue(steve.getLocation().getZ() > 8);
        server.tick(30);
        // 30 ticks later he is back at x = 3, z = 4, where the cast began.
        assertEquals(4, steve.getLocation().getZ(), 0.01);
        assertEquals(3, steve.getLocation().getX(), 0.01);
    }

    @Test
    void tsumujigurumaLaunchesLandsSafelyAndStrikesAround() {
        LivingEntity cow = cow(0, 0, 3);
        // Pitch -90 looks straight up: getDirection gives y = -sin(-90°) = 1.
        play("tp Steve 0 0 0 0 -90");
        cast("Tsumujiguruma");
        server.tick(5);
        // The launch lifts Steve above y = 10 within 5 ticks.
        assertTrue(steve.getLocation().getY() > 10);
        // Ticks one at a time until the cow is hit, capped at 1000 ticks so a strike that never
        // lands cannot hang the test.
        for (int tick = 0; tick < 1000 && cow.getHealth() == 20; tick++)
            server.tick(1);
        // Steve's full 20 health shows the landing dealt no fall damage.
        assertEquals(20, steve.getHealth());
        assertEquals(15, cow.getHealth());
        // The strike leaves the cow with negative speed and throws it along +z.
        assertTrue(value(cow, Attribute.GENERIC_MOVEMENT_SPEED) < 0);
        assertTrue(cow.getVelocity().getZ() > 1);
    }

    @Test
    void manifestGivesArmorAndSpeedForAWhile() {
        cast("Manifest");
        // Armor 15 comes at once, together with Speed at amplifier 1 for 200 ticks.
        assertEquals(15, value(steve, Attribute.GENERIC_ARMOR));
        PotionEffect speed = steve.getActivePotionEffects().iterator().next();
        assertEquals(List.of("SPEED", 1, 200), List.of(speed.getType().name(), speed.getAmplifier(), speed.getDuration()));
        // The armor lasts exactly 1000 ticks: still there after 999, gone on the 1000th.
        server.tick(999);
        assertEquals(15, value(steve, Attribute.GENERIC_ARMOR));
        server.tick(1);
        assertEquals(0, value(steve, Attribute.GENERIC_ARMOR));
    }

    @Test
    void rageSpeedsUpMobsAroundAndRaisesMaxHealthForAWhile() {
        LivingEntity near = cow(0, 0, 5);
        LivingEntity far = cow(0, 0, 8);
        cast("Rage");
        // The cow 5 blocks away gets an effect at amplifier 3; the one at 8 is out of range and
        // gets none.
        assertEquals(3, near.getActivePotionEffects().iterator().next().getAmplifier());
        assertTrue(far.getActivePotionEffects().isEmpty());
        // Max health rises from 20 to 30 and is back to 20 within 1000 ticks.
        assertEquals(30, value(steve, Attribute.GENERIC_MAX_HEALTH));
        server.tick(1000);
        assertEquals(20, value(steve, Attribute.GENERIC_MAX_HEALTH));
    }

    @Test
    void knockBackScalesWithDistanceAndOffsetsFollowTheFacing() {
        LivingEntity close = cow(0, 0, 1);
        LivingEntity away = cow(0, 0, -2);
        // Cows 1 ahead and 2 behind Steve, pushed with 3 and 1 as the last two arguments.
        Utils.radiusKnockBack(List.of(close, away), steve.getLocation(), 3, 1);
        // The expected velocities are 1 and 6/9, each pointing away from Steve, so the nearer cow
        // is pushed harder.
        assertEquals(1, close.getVelocity().getZ(), 1e-9);
        assertEquals(-6 / 9.0, away.getVelocity().getZ(), 1e-9);

        // Yaw 90 faces -x: getDirection gives (-sin 90°, 0, cos 90°) = (-1, 0, 0) at pitch 0.
        Location eye = new Location(server.world, 0, 0, 0, 90, -30);
        Location flat = Utils.getLocationOffset(eye, 1, 2, 0.5, false);
        // The expectation puts the 2 ahead at x = -2, the 0.5 upward and the 1 to the side at z =
        // +1; the pitch is left out when the last argument is false.
        assertEquals(List.of(-2.0, 0.5, 1.0), List.of(round(flat.getX()), round(flat.getY()), round(flat.getZ())));
        Location sloped = Utils.getLocationOffset(eye, 0, 2, 0, true);
        // With the pitch used, looking 30° up lifts the 2-block step by 2 · sin 30° = 1.
        assertEquals(1.0, round(sloped.getY()));
    }

    @Test
    void manaBarUnitsFollowTheLevel() {
        ManaManager mana = plugin.getManaManager();
        steve.setLevel(4);
        // Refilling at level 4 gives a pool of at least 63.
        mana.refillPlayerMana(steve);
        assertTrue(mana.manaCost(steve, 63));
        // After paying 63 less than 38 remains, which the bar shows as 7 of its 20 units.
        assertFalse(mana.manaCost(steve, 38));
        assertEquals(manaBar(7), mana.getManaMessage(steve));
        steve.setLevel(10);
        // One regeneration at level 10 leaves at least 40 but less than 41, as the next two calls
        // show.
        mana.manaRegen(steve);
        assertFalse(mana.manaCost(steve, 41));
        assertTrue(mana.manaCost(steve, 40));
    }

    @Test
    void cooldownsTickDownEndAndAreDroppedForOfflinePlayers() {
        CooldownManager cooldowns = plugin.getCooldownManager();
        var skill = plugin.getSkillManager().registeredSkills.get("Linear");
        // A cooldown of 2 ticks ends after two calls to everyTick.
        cooldowns.addCooldown(steve, skill, 2);
        cooldowns.everyTick();
        assertEquals(1, cooldowns.getPlayerCooldown(steve, skill));
        cooldowns.everyTick();
        // The ended entry is removed rather than kept at 0, so the map is empty.
        assertTrue(cooldowns.getPlayerCooldowns(steve).isEmpty());
        cooldowns.addCooldown(steve, skill, 5);
        // everyTick with Steve offline drops his cooldowns, so the Steve who joins again has none.
        server.quit(steve);
        cooldowns.everyTick();
        assertEquals(0, cooldowns.getPlayerCooldown(server.join("Steve"), skill));
    }

    @Test
    void skillsAreReadFromOneToThreePartKeysWithStringValues() {
        ItemStack item = new ItemStack("IRON_SWORD");
        PersistentDataContainer data = item.getItemMeta().getPersistentDataContainer();
        // Only keys of one to three parts with STRING values are read, each part cut to its first
        // letter, so right.left.q gives [r, l, q]; the four-part key and the INTEGER value are
        // left out.
        data.set(new NamespacedKey(plugin, "r"), PersistentDataType.STRING, "Linear");
        data.set(new NamespacedKey(plugin, "right.left.q"), PersistentDataType.STRING, "Slant");
        data.set(new NamespacedKey(plugin, "r.l.q.s"), PersistentDataType.STRING, "Rage");
        data.set(new NamespacedKey(plugin, "s"), PersistentDataType.INTEGER, 3);
        assertEquals(Map.of(List.of('r'), "Linear", List.of('r', 'l', 'q'), "Slant"), plugin.getPersistentDataManager().getAllSkills(item));
    }
}
