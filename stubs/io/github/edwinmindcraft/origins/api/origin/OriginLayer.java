// Stand-in for Origins' OriginLayer: only its type is used, to type layer keys.
package io.github.edwinmindcraft.origins.api.origin;

public class OriginLayer {
}
