// Bukkit API stand-in.
package org.bukkit.command;

import java.util.*;

public record CommandSender(Set<String> permissions, List<String> getMessages) {

    public CommandSender(String... permissions) {
        this(Set.of(permissions), new ArrayList<>());
    }

    public boolean hasPermission(String permission) {
        // Only listed names count, without Bukkit's op and default permissions.
        return permissions.contains(permission);
    }

    public void sendMessage(String message) {
        getMessages.add(message);
    }
}
