/*
 * Loads the mod as Forge would and puts one rule into each of the nine rule lists. It then checks
 * that the setup events leave the lists alone while the reload empties them all.
 */
package net.evtetec.lootstages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.junit.jupiter.api.Test;

class LootstagesTest {

    @Test
    void forgeLoadsTheModAndAReloadEmptiesEveryRuleList() throws Exception {
        new TestWorld(1);
        // Forge finds the @Mod class by its mod id and constructs it.
        assertEquals(Lootstages.MODID, Lootstages.class.getAnnotation(Mod.class).value());
        // Construction goes through the declared no-argument constructor by reflection, so that
        // constructor must stay.
        Lootstages.class.getDeclaredConstructor().newInstance();

        ItemStack diamond = TestWorld.stack(TestWorld.DIAMOND, 1);
        // Nine calls, one per list: the five calls without a dimension fill the GLOBAL lists and
        // the four with NETHER fill the DIMENSION lists, while the fishing call takes no
        // dimension.
        Lootstages.getOrCreateStageItemInfo("adept", TestWorld.CHEST, diamond);
        Lootstages.getOrCreateStageItemInfo("adept", TestWorld.CHEST, diamond, TestWorld.NETHER);
        Lootstages.getOrCreateStageTableInfo("adept", TestWorld.CHEST, TestWorld.CHEST_B, null, null);
        Lootstages.getOrCreateStageTableInfo("adept", TestWorld.CHEST, TestWorld.CHEST_B, TestWorld.NETHER, null, null);
        Lootstages.getOrCreateStageEntityInfo("adept", TestWorld.MOB, TestWorld.WEAK, null, null, -1);
        Lootstages.getOrCreateStageEntityInfo("adept", TestWorld.MOB, TestWorld.WEAK, TestWorld.NETHER, null, null, -1);
        Lootstages.getOrCreateStageBlockInfo("adept", TestWorld.CHEST, TestWorld.CHEST_B, null, true, diamond);
        Lootstages.getOrCreateStageBlockInfo("adept", TestWorld.CHEST, TestWorld.CHEST_B, TestWorld.NETHER, null, true, diamond);
        Lootstages.getOrCreateStageFishingInfo("adept", TestWorld.CHEST, TestWorld.JUNK, ItemStack.f_41583_, ItemStack.f_41583_);
        List<List<?>> lists = List.of(Lootstages.GLOBAL_ITEM_STAGE, Lootstages.GLOBAL_TABLE_STAGE, Lootstages.GLOBAL_ENTITY_STAGES,
                Lootstages.GLOBAL_BLOCK_STAGES, Lootstages.GLOBAL_FISHING_STAGE, Lootstages.DIMENSION_ENTITY_STAGES,
                Lootstages.DIMENSION_ITEM_STAGE, Lootstages.DIMENSION_TABLE_STAGE, Lootstages.DIMENSION_BLOCK_STAGES);
        // A size of 1 in each list shows that no call wrote to two lists.
        lists.forEach(list -> assertEquals(1, list.size()));

        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLLoadCompleteEvent());
        lists.forEach(list -> assertEquals(1, list.size()));

        // The reload is the point that discards every rule, so rules must be added after it.
        MinecraftForge.EVENT_BUS.post(new AddReloadListenerEvent());
        lists.forEach(list -> assertTrue(list.isEmpty()));
    }
}
