/*
 * Shared helpers for level tests. They start the headless backend with all assets loaded, clear
 * the saved preferences, capture exit codes, step a level frame by frame with a kill rule, list
 * live enemies and reach private fields by reflection.
 */
package com.melvevio.games.superplatformer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.melvevio.games.GdxTestSupport;
import com.melvevio.games.platformer.WorldBody;
import com.melvevio.games.superplatformer.enemy.EnemyBase;

/** Test helper: the headless backend with Assets loaded, and levels played frame by frame. */
final class LevelTesting {
    static void start() {
        GdxTestSupport.start();
        Assets.load();
        // AssetManager.finishLoading blocks until every queued asset is loaded, so levels built
        // afterwards find their assets.
        Assets.manager.finishLoading();
    }

    static void clearSave() {
        GdxTestSupport.clearPrefs("super_platformer4");
    }

    /** The exit codes the level reports. */
    static List<Integer> listen(AttackSpawner level) {
        List<Integer> codes = new ArrayList<>();
        // This replaces any screen listener the level had. Each code is appended in order,
        // including repeats.
        level.screenListener = codes::add;
        return codes;
    }

    /** Renders frames of delta for seconds, killing after each frame the live enemies that kill accepts. */
    static void play(AttackSpawner level, float seconds, float delta, Predicate<EnemyBase> kill) {
        // Frames run while elapsed time is below seconds, so about seconds / delta frames run,
        // with float sums deciding an edge frame.
        for (float t = 0; t < seconds; t += delta) {
            level.render(delta);
            for (EnemyBase enemy : enemies(level))
                if (kill.test(enemy)) enemy.onPlayerHit(new AttackInfo(1000000, true, 0));
        }
    }

    static List<EnemyBase> enemies(AttackSpawner level) {
        List<EnemyBase> enemies = new ArrayList<>();
        for (WorldBody body : level.getBodies())
            if (body instanceof EnemyBase && body.isActive() && !((EnemyBase) body).isDead()) enemies.add((EnemyBase) body);
        return enemies;
    }

    /** A private field of type, made readable and writable. */
    static java.lang.reflect.Field field(Class<?> type, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        // getDeclaredField finds only fields declared on that exact class, which is why callers
        // pass EnemyBase.class or Entity.class for inherited fields.
        field.setAccessible(true);
        return field;
    }

    static float health(EnemyBase enemy) throws ReflectiveOperationException {
        return field(EnemyBase.class, "health").getFloat(enemy);
    }
}
