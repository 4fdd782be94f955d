coin
- Emitter -
single particle, no image
