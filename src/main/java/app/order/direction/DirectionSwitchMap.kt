package app.order.direction
