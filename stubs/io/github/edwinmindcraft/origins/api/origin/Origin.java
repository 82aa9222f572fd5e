// Stand-in for Origins' Origin: only its type is used, to type origin keys.
package io.github.edwinmindcraft.origins.api.origin;

public class Origin {
}
