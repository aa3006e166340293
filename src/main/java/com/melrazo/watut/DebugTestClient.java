/*
 * Runs a scripted debug session on the client while ConfigClient.debugAutoTest is on, advancing
 * one step per tick() call. It waits for the title screen, presses singleplayer, waits for the
 * world list, joins the first joinable world, then sends perspective and inventory key clicks and
 * idles. The static fields state and stateTick carry progress between calls, and stateTick drives
 * every delay and timeout. The world list is read by reflection on SelectWorldScreen's "list"
 * field, and worlds are joined through reflective canJoin/joinWorld calls. Turning the flag off
 * calls reset(), which clears all progress.
 */
package com.melrazo.watut;

import com.melrazo.coroutil.util.CULog;
import com.melrazo.watut.config.ConfigClient;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldSelectionList;
import net.minecraft.network.chat.Component;

/** Debug automated test: click singleplayer, load world */
public class DebugTestClient {
    
    /**
     * Step codes: 0 title screen, 1 waiting for world selection, 11 waiting for the world list, 2
     * waiting for the world to load, 21 and 22 key presses, 99 idle; any other value matches no
     * case and does nothing.
     */
    private static int state = 0;
    /**
     * Calls since the last state change; a transition sets it to 0 and the next call logs at 0 and
     * then sees 1 in the switch, which is why the "== 1" checks fire once per entered state.
     */
    private static int stateTick = 0;
    /**
     * Reflective handle shared by both world-list readers, looked up on first use and cleared by
     * reset().
     */
    private static Field listField = null;
    /**
     * Limits reflection errors to one log line until reset() clears it.
     */
    private static boolean warned = false;
    
    public static void tick() {
        // Runs every call while disabled, so the "Reset" message is logged each tick.
        if (!ConfigClient.debugAutoTest) {
            reset();
            return;
        }
        
        Minecraft mc = Minecraft.getInstance();
        Screen currentScreen = mc.screen;
        String screenName = currentScreen != null ? currentScreen.getClass().getSimpleName() : "null (main game)";
        
        // Log state periodically
        if (stateTick % 20 == 0) {
            CULog.dbg("WATUT DEBUG: state=" + state + " stateTick=" + stateTick + " screen=" + screenName + " player=" + (mc.player != null));
        }
        // Incremented after the periodic log, so logging happens at counts 0, 20, 40 and so on.
        stateTick++;
        
        switch (state) {
            case 0: // Wait for title screen
                if (currentScreen instanceof TitleScreen) {
                    if (stateTick == 1) CULog.dbg("WATUT DEBUG: Found TitleScreen");
                    // Waits five calls before searching; a missing or inactive button leaves state
                    // 0 and the search repeats on every later call.
                    if (stateTick >= 5) {
                        CULog.dbg("WATUT DEBUG: Looking for singleplayer button");
                        // Matching is by translated label text, so it compares against the button
                        // text in the current language.
                        String targetText = Component.translatable("menu.singleplayer").getString();
                        Button singleplayerBtn = findButton(currentScreen, targetText);
                        if (singleplayerBtn != null && singleplayerBtn.active) {
                            CULog.dbg("WATUT DEBUG: Found singleplayer button, clicking");
                            singleplayerBtn.onPress();
                            CULog.dbg("WATUT DEBUG: onPress called");
                            state = 1;
                            stateTick = 0;
                        } else if (singleplayerBtn != null) {
                            CULog.dbg("WATUT DEBUG: Button found but not active");
                        } else {
                            CULog.dbg("WATUT DEBUG: Button not found");
                        }
                    }
                } else if (currentScreen != null) {
                    if (stateTick == 1) CULog.dbg("WATUT DEBUG: On " + screenName + ", waiting for TitleScreen");
                    // Only logs; state 0 is never left unless a TitleScreen appears.
                    if (stateTick > 10) {
                        // Just log, don't try to escape
                        CULog.dbg("WATUT DEBUG: Still not TitleScreen after 10 ticks");
                    }
                }
                break;
                
            case 1: // Wait for world selection screen
                if (currentScreen instanceof SelectWorldScreen) {
                    CULog.dbg("WATUT DEBUG: Found SelectWorldScreen");
                    state = 11;
                    stateTick = 0;
                } else if (stateTick > 120) {
                    CULog.dbg("WATUT DEBUG: Timed out waiting for SelectWorldScreen");
                    state = 0;
                    stateTick = 0;
                }
                break;
                
            case 11: // Try to join world - wait for world list to populate
                if (currentScreen instanceof SelectWorldScreen sws) {
                    if (stateTick == 1) {
                        int listSize = getWorldListSize(sws);
                        CULog.dbg("WATUT DEBUG: World list size: " + listSize);
                    }
                    // Wait 40 ticks (2 seconds at 20 tps)
                    if (stateTick > 40) {
                        List<?> worlds = getWorldListEntries(sws);
                        if (worlds != null && !worlds.isEmpty()) {
                            CULog.dbg("WATUT DEBUG: Found " + worlds.size() + " worlds");
                            if (joinFirstWorld(sws, worlds)) {
                                state = 2;
                                stateTick = 0;
                            } else {
                                CULog.dbg("WATUT DEBUG: canJoin failed");
                            }
                        }
                    }
                } else {
                    // Any other screen, or none, restarts from the title-screen step.
                    CULog.dbg("WATUT DEBUG: Lost SelectWorldScreen, resetting");
                    state = 0;
                    stateTick = 0;
                }
                break;
                
            case 2: // Wait for world to load
                // Ready only when no screen is open, which the branch below forces.
                if (mc.player != null && mc.level != null && mc.screen == null) {
                    CULog.dbg("WATUT DEBUG: Player ready");
                    state = 21;
                    stateTick = 0;
                } else if (currentScreen != null) {
                    if (stateTick == 1) CULog.dbg("WATUT DEBUG: Still on " + screenName + ", closing");
                    // Clearing stateTick here means the 300-call timeout counts only from the last
                    // time a screen was closed; a screen reappearing every call keeps the timeout
                    // from ever firing.
                    mc.setScreen(null);
                    stateTick = 0;
                } else if (stateTick > 300) {
                    CULog.dbg("WATUT DEBUG: Timed out waiting for player");
                    // stateTick is not cleared, so state 99's periodic log resumes at the next
                    // multiple of 60 of the running count.
                    state = 99;
                }
                break;
                
            case 21: // Wait a bit, then press F5 and E
                if (stateTick == 1) CULog.dbg("WATUT DEBUG: Waiting 30 ticks");
                if (stateTick >= 30) {
                    CULog.dbg("WATUT DEBUG: Pressing F5 and E");
                    // Passes the default keys rather than the player's current bindings.
                    KeyMapping.click(mc.options.keyTogglePerspective.getDefaultKey());
                    KeyMapping.click(mc.options.keyInventory.getDefaultKey());
                    state = 22;
                    stateTick = 0;
                }
                break;
                
            case 22: // Wait for inventory screen to open
                if (stateTick == 1) CULog.dbg("WATUT DEBUG: Waiting for GUI");
                // Give it time to open
                if (stateTick >= 60) {
                    CULog.dbg("WATUT DEBUG: Test complete, screen=" + (mc.screen != null ? mc.screen.getClass().getSimpleName() : "null"));
                    state = 99;
                }
                break;
                
            case 99: // Done - stay here and keep game running
                if (stateTick % 60 == 0) {
                    CULog.dbg("WATUT DEBUG: Alive, screen=" + (mc.screen != null ? mc.screen.getClass().getSimpleName() : "null"));
                }
                break;
        }
    }
    
    /**
     * Scans only the screen's direct children and returns the first Button whose label equals
     * buttonText exactly, or null when none matches or an exception occurs.
     */
    private static Button findButton(Screen screen, String buttonText) {
        try {
            List<?> children = screen.children();
            CULog.dbg("WATUT DEBUG: Found " + children.size() + " children");
            for (Object child : children) {
                if (child instanceof Button btn) {
                    String msg = btn.getMessage().getString();
                    CULog.dbg("WATUT DEBUG: Button: '" + msg + "'");
                    if (msg.equals(buttonText)) {
                        return btn;
                    }
                }
            }
        } catch (Exception e) {
            CULog.dbg("WATUT DEBUG: Error: " + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Returns 0 both for an empty list and for a missing list or failed reflection, so the logged
     * size cannot tell them apart.
     */
    private static int getWorldListSize(SelectWorldScreen screen) {
        try {
            if (listField == null) {
                // Looked up by declared name; if no field has that name the exception is caught
                // and 0 returned.
                listField = SelectWorldScreen.class.getDeclaredField("list");
                listField.setAccessible(true);
            }
            WorldSelectionList worldList = (WorldSelectionList) listField.get(screen);
            return worldList != null ? worldList.children().size() : 0;
        } catch (Exception e) {
            if (!warned) {
                CULog.dbg("WATUT DEBUG: Error: " + e.getMessage());
                warned = true;
            }
            return 0;
        }
    }
    
    /**
     * Returns the list's children() list itself, or null on a missing list or reflection failure.
     */
    private static List<?> getWorldListEntries(SelectWorldScreen screen) {
        try {
            if (listField == null) {
                listField = SelectWorldScreen.class.getDeclaredField("list");
                listField.setAccessible(true);
            }
            WorldSelectionList worldList = (WorldSelectionList) listField.get(screen);
            return worldList != null ? worldList.children() : null;
        } catch (Exception e) {
            if (!warned) {
                CULog.dbg("WATUT DEBUG: Error: " + e.getMessage());
                warned = true;
            }
            return null;
        }
    }
    
    /**
     * Tries only the first entry; getMethod finds public methods only, so a missing or non-public
     * canJoin or joinWorld lands in the catch and returns false.
     */
    private static boolean joinFirstWorld(SelectWorldScreen screen, List<?> entries) {
        try {
            if (entries.isEmpty()) return false;
            Object firstEntry = entries.get(0);
            Method canJoinMethod = firstEntry.getClass().getMethod("canJoin");
            boolean canJoin = (Boolean) canJoinMethod.invoke(firstEntry);
            Method joinWorldMethod = firstEntry.getClass().getMethod("joinWorld");
            if (canJoin) {
                joinWorldMethod.invoke(firstEntry);
                return true;
            }
        } catch (Exception e) {
            CULog.dbg("WATUT DEBUG: Join error: " + e.getMessage());
        }
        return false;
    }
    
    /**
     * Clearing listField and warned forces a fresh reflective lookup and re-enables error logging
     * on the next run.
     */
    public static void reset() {
        state = 0;
        stateTick = 0;
        listField = null;
        warned = false;
        CULog.dbg("WATUT DEBUG: Reset");
    }
}
