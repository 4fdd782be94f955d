victory
- Emitter -
single particle, no image
