/*
 * Mutable record of a channel for one document, with value equality over document, name, address
 * and token. label and description are left out of both equals and hashCode.
 */
package app.profile2;

import java.util.Objects;

import app.payment3.EntityId;

public final class ChannelInfo {
    public String address;
    public String label;
    /**
     * Set with the label from the channel's settings; like the label, it takes no part in equality.
     */
    public String description;
    public String name;
    public final EntityId document;
    public String token;

    public ChannelInfo(EntityId entityId) {
        this.document = entityId;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && ChannelInfo.class == obj.getClass()) {
                ChannelInfo channelInfo = (ChannelInfo) obj;
                if (Objects.equals(this.document, channelInfo.document) && Objects.equals(this.name, channelInfo.name) && Objects.equals(this.address, channelInfo.address) && Objects.equals(this.token, channelInfo.token)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The hash covers the same four fields as equals. Changing name, address or token while the
     * object is in a hash set, or is a map key, leaves it stored under its old hash.
     */
    @Override // java.lang.Object
    public final int hashCode() {
        EntityId entityId = this.document;
        String str = this.name;
        String str2 = this.address;
        return Objects.hash(entityId, str, str2, this.token);
    }
}
