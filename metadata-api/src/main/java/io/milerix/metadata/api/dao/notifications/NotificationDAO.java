/*
 * Binds the generic DAO to Notification types without adding any methods.
 */
package io.milerix.metadata.api.dao.notifications;

import io.milerix.metadata.api.dao.DAO;
import io.milerix.metadata.impl.dto.notifications.Notification;

public interface NotificationDAO<N extends Notification> extends DAO<N> {
}
