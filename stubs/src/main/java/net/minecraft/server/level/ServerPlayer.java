// Stand-in for Minecraft's server player: game mode, menu opening paired with the client menu and screen, menu sync on tick.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    private int containerCounter;

    public ServerPlayer(ServerLevel level) { super(level); }

    @Override public ServerLevel level() { return (ServerLevel) level; }

    @Override
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        // Unlike Minecraft, a menu that is already open is not closed first.
        int id = containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(id, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        LocalPlayer local = Minecraft.getInstance().player;
        if (local != null && menu.getType() != null) {
            RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(level.registryAccess());
            extraData.accept(buf);
            AbstractContainerMenu clientMenu = menu.getType().create(id, local.getInventory(), buf);
            menu.setRemote(clientMenu);
            local.containerMenu = clientMenu;
            Minecraft.getInstance().setScreen(MenuScreens.create(menu.getType(), clientMenu, local.getInventory(), provider.getDisplayName()));
        }
        menu.broadcastChanges();
        return OptionalInt.of(id);
    }

    @Override
    public void closeContainer() {
        super.closeContainer();
        LocalPlayer local = Minecraft.getInstance().player;
        if (local != null) local.containerMenu = null;
        Minecraft.getInstance().setScreen(null);
    }

    @Override
    public void tick() {
        super.tick();
        // Minecraft broadcasts even an invalid menu once before closing it; here it is closed
        // without a broadcast.
        if (containerMenu != null) {
            if (containerMenu.stillValid(this)) containerMenu.broadcastChanges(); else closeContainer();
        }
    }
}
